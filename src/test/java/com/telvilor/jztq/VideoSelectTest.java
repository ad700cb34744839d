package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandinServer;

/** The video search page, opened from the DongMan tab's search bar. */
@RunWith(RobolectricTestRunner.class)
public class VideoSelectTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void lockedSourceUnlocksAfterOneAd() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.home_ll).performClick();
        app.run(1000);
        main.findViewById(R.id.search).performClick();
        VideoSelectActivity select = app.runUntil(VideoSelectActivity.class, 2000);
        app.run(1500);
        RecyclerView sources = select.findViewById(R.id.labelRecyclerView);
        View lock = sources.getChildAt(1).findViewById(R.id.lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        app.run(3000);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sources.getChildAt(1).findViewById(R.id.lock).getVisibility());
    }
}
