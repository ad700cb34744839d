/*
 * Runs the ad-gated flows reached from the screen the app opens on. Tapping a title by its text
 * opens VideoSelectActivity searched for it. The 新番时间表 zone in ImageActivity unlocks after three
 * button1 taps on its dialog and then stays unlocked. bannerAds counts ads towards a 30-minute
 * ad-free time. Each page change on the home tabs logs one interstitial. Every test starts the
 * server, launches its own AppRunner and lets 2 s pass after MainActivity appears before acting.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.ImageActivity;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import standin.StandinServer;

/** The DongMan tab: a title tapped is searched after a reward ad; the 新番时间表 zone opens after its ads; 看广告，免广告 counts its ads up to the ad-free time; each page change shows an interstitial. */
@RunWith(RobolectricTestRunner.class)
public class DongManTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void tappedTitleIsSearchedAfterAnAd() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        app.run(2000);
        // Tap.text finds the view by its label in the decor view and taps it.
        Tap.text(main.getWindow().getDecorView(), "青竹剑心");
        VideoSelectActivity select = app.runUntil(VideoSelectActivity.class, 3000);
        app.run(3000);
        // The search box is filled with the tapped title.
        assertEquals("青竹剑心", ((EditText) select.findViewById(R.id.search_et)).getText().toString());
        assertTrue("the source site's result, parsed by the server", app.visibleText().contains("主演：萧竹,白芷"));
    }

    @Test
    public void zoneOpensAfterItsThreeAdsAndStaysOpen() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        app.run(2000);
        Tap.text(main.getWindow().getDecorView(), "新番时间表");
        ImageActivity zone = app.runUntil(ImageActivity.class, 2000);
        zone.findViewById(R.id.img).performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        // Each of the three rounds first requires the unlock dialog to still be showing, then taps
        // button1 and lets 1 s pass.
        for (int i = 0; i < 3; i++) {
            assertTrue(unlock.isShowing());
            unlock.findViewById(R.id.button1).performClick();
            app.run(1000);
        }
        // After the third ad the unlock dialog closes and a new dialog with 特别提示 opens in its
        // place.
        assertFalse(unlock.isShowing());
        assertNotNull(Tap.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "特别提示"));
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

        // A second tap on the image skips the ads: the unlock is kept.
        zone.findViewById(R.id.img).performClick();
        assertNotNull("unlocked once, the zone's tip comes at once", Tap.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "特别提示"));
    }

    @Test
    public void adFreeAdsAreCountedInTheirDialogUntilTheAdFreeTimeRuns() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        app.run(2000);
        main.findViewById(R.id.bannerAds).performClick(); // 看广告，免广告: its first ad plays at once
        app.run(1000);
        Dialog unlock = ShadowDialog.getLatestDialog();
        // The first ad plays on the tap itself, so the counter already reads 1/2 before any button
        // is pressed.
        assertTrue(((TextView) unlock.findViewById(R.id.ad_count)).getText().toString().contains("当前解锁进度 1/2个广告"));
        // One more ad reaches 2/2, which closes the dialog and starts the 30-minute ad-free time.
        unlock.findViewById(R.id.button1).performClick();
        app.run(1000);
        assertFalse(unlock.isShowing());
        assertTrue(ShadowToast.showedToast("解锁成功已开启30分钟免广特权"));
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick(); // 放弃福利: no doubling

        // While the ad-free time lasts, a new tap only brings a toast and no ad dialog.
        main.findViewById(R.id.bannerAds).performClick();
        app.run(1000);
        assertEquals("正在享受免广特权，快去试试吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyPageChangeShowsAnInterstitial() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.home_ll).performClick();
        app.run(2000);
        TabLayout pages = main.findViewById(R.id.tabLayout);
        // Counts before and after the two taps, so interstitials shown earlier in the run do not
        // affect the check.
        long before = interstitialsShown();
        pages.getTabAt(1).view.performClick();
        app.run(1000);
        pages.getTabAt(2).view.performClick();
        app.run(1000);
        assertEquals(before + 2, interstitialsShown());
    }

    private static long interstitialsShown() {
        // Counts the log entries under the interstitial tag whose message is exactly
        // onInterstitialAdShow.
        return ShadowLog.getLogsForTag("TakuInsertAd").stream().filter(l -> l.msg.equals("onInterstitialAdShow")).count();
    }
}
