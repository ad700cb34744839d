package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.ui.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import standin.StandinServer;

/** The DongMan tab, the first the app shows. */
@RunWith(RobolectricTestRunner.class)
public class DongManTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void everyPageChangeShowsAnInterstitial() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.home_ll).performClick();
        app.run(2000);
        TabLayout pages = main.findViewById(R.id.tabLayout);
        long before = interstitialsShown();
        pages.getTabAt(1).view.performClick();
        app.run(1000);
        pages.getTabAt(2).view.performClick();
        app.run(1000);
        assertEquals(before + 2, interstitialsShown());
    }

    private static long interstitialsShown() {
        return ShadowLog.getLogsForTag("TakuInsertAd").stream().filter(l -> l.msg.equals("onInterstitialAdShow")).count();
    }
}
