/*
 * Checks the main screen's bottom tabs under Robolectric, with StandinServer started before each
 * test. One test clicks through all seven tabs in turn. For each tab it checks that the screen
 * shows a text belonging to that tab, and that the tab's label alone has the R.color.main text
 * colour. The other test leaves MainActivity from a chosen tab through Steps.leave and
 * Steps.comeBack, then checks that the same tab's screen and label are still the selected ones.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandinServer;

/** The bottom menu of the main screen: each tab shows its own screen, and the one in front comes back after another screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Before
    public void server() throws Exception {
        // Runs before every test, ahead of the app launch that each test method does itself.
        StandinServer.start();
    }

    @Test
    public void eachTabShowsItsScreenAndHighlightsItsLabel() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        // The three arrays are parallel: index i pairs a tab's clickable area, its label and a
        // text its screen shows. Home comes last, so the loop ends on the tab it started from;
        // video and home share the mark "新番时间表".
        int[] tabs = {R.id.video_ll, R.id.rank_ll, R.id.search_ll, R.id.game_ll, R.id.task_ll, R.id.mine_ll, R.id.home_ll};
        int[] labels = {R.id.video_txt, R.id.rank_txt, R.id.search_txt, R.id.game_txt, R.id.task_txt, R.id.mine_txt, R.id.home_txt};
        String[] marks = {"新番时间表", "今日榜", "热搜榜", "收起", "补签", "常见问题", "新番时间表"};
        int selected = main.getResources().getColor(R.color.main);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            app.run(1500);
            String shown = app.visibleText();
            assertTrue(marks[i] + " in\n" + shown, shown.contains(marks[i]));
            // The previous mark is skipped only when two neighbouring marks are equal. With these
            // arrays each neighbouring pair differs, so every step from i = 1 checks that the
            // previous screen's text is gone.
            if (i > 0 && !marks[i - 1].equals(marks[i])) assertFalse(shown, shown.contains(marks[i - 1]));
            for (int label : labels) {
                // Exactly the clicked label must carry the selected colour. At i = 1, rank_txt
                // must match it and the six other labels must not.
                assertEquals(label == labels[i], ((TextView) main.findViewById(label)).getCurrentTextColor() == selected);
            }
        }
    }

    @Test
    public void theTabInFrontComesBackAfterAnotherScreen() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.rank_ll).performClick();
        app.run(1500);
        // Taps the title on the rank screen; the next steps expect this to lead to
        // VideoSelectActivity.
        Tap.text(main.getWindow().getDecorView(), "星海旅人");
        Steps.leave(main);
        app.runUntil(VideoSelectActivity.class, 3000).findViewById(R.id.back).performClick();
        Steps.comeBack(app, main);
        app.run(500);
        assertTrue(app.visibleText(), app.visibleText().contains("今日榜"));
        assertEquals(main.getResources().getColor(R.color.main), ((TextView) main.findViewById(R.id.rank_txt)).getCurrentTextColor());
        // Repeats leaving and coming back for two more tabs, so the restored tab is not always
        // rank; each pair is a tab's clickable area and its label.
        for (int[] tab : new int[][]{{R.id.video_ll, R.id.video_txt}, {R.id.search_ll, R.id.search_txt}}) {
            main.findViewById(tab[0]).performClick();
            Steps.leave(main);
            Steps.comeBack(app, main);
            app.run(500);
            assertEquals(main.getResources().getColor(R.color.main), ((TextView) main.findViewById(tab[1])).getCurrentTextColor());
        }
    }
}
