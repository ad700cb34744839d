/*
 * End-to-end tests in which AppRunner drives the launched app against what Steps.server() sets up
 * before each test. They cover the watch-ads gate before main, a gate opened before its config,
 * the main screen's three-ad gift dialog, the retain dialog on back, and the new session and open
 * ad after 30 seconds in the background. Server replies are checked by reading them back from the
 * app's log.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import androidx.startup.InitializationProvider;
import com.telvilor.jztq.ui.activity.AdSplashActivity;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.SplashAdsActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.MainAdsDialog;
import com.telvilor.jztq.ui.dialog.RetainDialog;
import com.telvilor.jztq.ui.dialog.YindaoDialog;
import com.telvilor.jztq.utils.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The ad gates around the start, the retain dialog on leaving, and the session kept while the app is in front. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final AppRunner app = new AppRunner();

    @Before
    public void server() throws Exception {
        Steps.server();
    }

    /** What the server answered to {@code path}, as the app logged it. */
    private static String reply(String path) {
        // Scans every log line under the ContentValues tag and keeps the last one that starts with
        // the path plus the success marker, so a repeated request yields its newest reply. Returns
        // null when nothing matched.
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContentValues")) {
            if (item.msg.startsWith(path + "请求成功:")) last = item.msg;
        }
        return last;
    }

    @Test
    public void watchAdsGateLeadsANonVipUserToMain() throws Exception {
        Steps.launchWithAdsGate(app);
        assertTrue("the gate instead of the main screen", app.current instanceof SplashAdsActivity);
        SplashAdsActivity gate = (SplashAdsActivity) app.current;
        // The gate must stay the current activity through all three rounds. Each round gives the
        // looper one second for the ad to play.
        for (int ad = 0; ad < 3; ad++) { // one ad for the first picture, two for the second
            assertTrue(app.current == gate);
            gate.findViewById(com.quatetia.splash.R.id.button).performClick();
            app.run(1000);
            Thread.sleep(5000); // the button's cooldown, on the wall clock
        }
        app.run(1000);
        // The latest toast is the failure message, so a run that never reaches main shows what the
        // gate last said.
        assertTrue(ShadowToast.getTextOfLatestToast(), app.current instanceof MainActivity);
    }

    @Test
    public void aGateOpenedBeforeItsConfigShowsItsPageOnceTheConfigComes() throws Exception {
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        // With initAllConfigSuccess false the gate opens without its config. After 1.5 s its page
        // fragment should sit in frame_layout.
        main.startActivity(new Intent(main, SplashAdsActivity.class).putExtra("initAllConfigSuccess", false));
        SplashAdsActivity gate = app.runUntil(SplashAdsActivity.class, 1000);
        app.run(1500);
        assertNotNull(gate.getSupportFragmentManager().findFragmentById(R.id.frame_layout));
    }

    @Test
    public void mainAdsDialogGivesItsGiftAfterThreeAds() throws Exception {
        app.launch();
        app.runUntil(MainActivity.class, 6000);
        app.run(500);
        MainAdsDialog dialog = Steps.shown(MainAdsDialog.class);
        for (int ad = 1; ad <= 3; ad++) {
            // Each click of sure plays one ad. After the third, the dialog closes, the gift
            // request answers code 200, and LOOKADS is stored as true.
            dialog.findViewById(R.id.sure).performClick();
            app.run(1500);
        }
        assertFalse(dialog.isShowing());
        assertTrue(reply("/api/vip/giftMembership"), reply("/api/vip/giftMembership").contains("\"code\":200"));
        assertTrue("not asked again on the next start", SpUtils.getBoolean(MyApp.getInstance(), "LOOKADS", false));
    }

    @Test
    public void retainDialogOnBackLeavesAfterItsAd() throws Exception {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "LOOKADS", true); // the three ads were watched on an earlier start
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        app.run(500);
        Steps.shown(RetainDialog.class).findViewById(R.id.close).performClick(); // the one each start shows: closing it stays
        // Three seconds let YindaoDialog appear. Closing it must leave main open.
        app.run(3000);
        Steps.shown(YindaoDialog.class).findViewById(R.id.close).performClick();
        assertFalse(main.isFinishing());
        // A full back press, down then up, brings the retain dialog up again. This time closing it
        // plays its ad, and main is finishing within 3 s.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Steps.shown(RetainDialog.class).findViewById(R.id.close).performClick();
        app.run(3000);
        assertTrue(ShadowToast.getTextOfLatestToast(), main.isFinishing());
    }

    @Test
    public void backgroundClosesTheSessionAndAReturnAfter30sShowsTheOpenAd() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class); // ProcessLifecycleOwner, as the manifest starts it
        Activity splash = app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        Steps.close(splash); // it finished itself; Android stops and destroys it, Robolectric does not
        app.run(1000);
        // recordsId holds the session opened by this start; it is compared after the return.
        String session = MyApp.recordsId;
        assertNotNull(session);

        Steps.leave(main);
        // Thirty-one seconds away passes the 30 s mark, and by then closeApp must have been
        // answered with code 200.
        app.run(31_000);
        assertTrue(reply("/api/system/closeApp"), reply("/api/system/closeApp").contains("\"code\":200"));
        Steps.comeBack(app, main);
        // Coming back must bring up AdSplashActivity within a second. It finishes within 2 s and
        // leaves a different recordsId, which marks a new session.
        AdSplashActivity ad = app.runUntil(AdSplashActivity.class, 1000);
        assertNotNull("the open ad after 30 s away", ad);
        app.run(2000);
        assertTrue(ad.isFinishing());
        assertNotEquals("a new session", session, MyApp.recordsId);
    }
}
