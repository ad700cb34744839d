package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.WebActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandinServer;

/** The Search tab: a hot search or a typed keyword opens the server's search template, a typed URL opens as it is. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void searchesOpenTheTemplateUrlAndATypedUrlAsItIs() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        // Opening the tab and then running 2000 ms lets the hot-search list arrive from the server
        // before a keyword is tapped.
        main.findViewById(R.id.search_ll).performClick();
        app.run(2000);
        Tap.text(main.getWindow().getDecorView(), "机甲黎明");
        assertEquals("https://api.example/site/1/search?wd=机甲黎明", openedUrl(app, main));

        EditText box = main.findViewById(R.id.search_et);
        box.setText("猫町");
        // The keyboard's search action takes the same route as a hot-search tap, so the same
        // template URL is expected with the typed word as wd.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://api.example/site/1/search?wd=猫町", openedUrl(app, main));

        box.setText("https://api.example/site/2/search?wd=x");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://api.example/site/2/search?wd=x", openedUrl(app, main));
    }

    /** The URL the web screen just opened loads; the user then goes back. */
    private static String openedUrl(AppRunner app, MainActivity main) throws Exception {
        WebActivity web = app.runUntil(WebActivity.class, 1000);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        web.finish();
        // finish() does not move app.current back, so it is set to main by hand before the next
        // search is driven from main's views.
        app.current = main;
        return url;
    }
}
