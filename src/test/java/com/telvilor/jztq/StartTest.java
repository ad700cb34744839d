package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import com.telvilor.jztq.ui.activity.LoadingActivity;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.UpdataDialog;
import com.telvilor.jztq.ui.dialog.YiChangDialog;
import com.telvilor.jztq.utils.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import standin.StandinServer;

/**
 * The start as a user meets it: splash, device login against the backend, then the main screen, with the
 * update dialog when the server has a newer version and the notice of a device the server holds risky.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppRunner app = new AppRunner();

    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void splashLogsTheDeviceInAndOpensMainOnItsFirstTab() throws Exception {
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        assertNotNull("MainActivity before the splash's 7 s timeout", main);
        // A non-empty TOKEN in the app's preferences shows the device login finished. The CURL log
        // is then searched for that login request carrying the ad flag.
        assertFalse(SpUtils.getString(main, "TOKEN").isEmpty());
        assertTrue("the splash's ad flag (true) goes with the login", ShadowLog.getLogsForTag("CURL").stream()
                .anyMatch(l -> l.msg.contains("/api/login/new/login") && l.msg.contains("\"adBool\":\"1\"")));
        assertNotNull(MyApp.userInfoBean);
        app.run(2000);
        // After 2000 ms more, main must be on page 1 and show a title the server sends for that
        // tab.
        assertEquals(1, MainActivity.page);
        assertTrue(app.visibleText(), app.visibleText().contains("灵山异闻录"));
    }

    @Test
    public void withoutANetworkTheSplashStillGoesOn() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the app see no connection. The splash must still reach main
        // through its own 7 s timeout, so the wait here is 8000 ms, not 6000.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.launch();
        assertNotNull("MainActivity after the splash's 7 s", app.runUntil(MainActivity.class, 8000));
        assertTrue(ShadowToast.showedToast("网络未连接"));
    }

    @Test
    public void theLoadingScreenGoesOnToMain() throws Exception {
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.startActivity(new Intent(main, LoadingActivity.class));
        // 50 ms is enough for the started LoadingActivity to become current; the longer wait then
        // checks that it moves on to main.
        app.run(50);
        assertTrue(app.current instanceof LoadingActivity);
        assertNotNull(app.runUntil(MainActivity.class, 8000));
    }

    /** Starts the app installed at {@code versionCode} (the server's is 2308, and below 2300 it must update) and gives its update dialog. */
    private Dialog updateDialogOf(int versionCode) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The versionCode is written to the shadow package info before launch so the app's version
        // check sees it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = versionCode;
        app.launch();
        app.runUntil(MainActivity.class, 6000);
        app.run(1500);
        Dialog update = Steps.shown(UpdataDialog.class);
        // The expected changelog line confirms the dialog shows the server's update notes.
        assertNotNull(Tap.find(update.getWindow().getDecorView(), "修复已知问题"));
        return update;
    }

    @Test
    public void laterOnAPlainUpdateGoesOnToTheApp() throws Exception {
        // 2305 is at or above the 2300 bound but below the server's 2308, so the dialog is a plain
        // update and later is a way on.
        Dialog update = updateDialogOf(2305);
        Tap.text(update.getWindow().getDecorView(), "以后再说");
        assertFalse(update.isShowing());
        assertFalse(app.current.isFinishing());
    }

    @Test
    public void aForcedUpdateHasNoWayPast() throws Exception {
        Dialog update = updateDialogOf(2299);
        // Neither back nor the update button closes a forced dialog; the update button only starts
        // a view of the apk URL.
        update.onBackPressed(); // the back key
        Tap.text(update.getWindow().getDecorView(), "立即更新");
        assertEquals("https://api.example/files/jztq.apk", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue("back and 立即更新 leave it up", update.isShowing());
        Tap.text(update.getWindow().getDecorView(), "以后再说");
        assertTrue("later closes the app", app.current.isFinishing());
    }

    @Test
    public void aRiskyDeviceGetsANoticeThatBackDoesNotClose() throws Exception {
        SharedPreferences kept = RuntimeEnvironment.getApplication().getSharedPreferences("smantifraud_stub", Context.MODE_PRIVATE);
        // Polls at most 100 times at 50 ms, about 5 s, for the device id kept in the stub's
        // preferences.
        for (int t = 0; t < 100 && kept.getString("device_id", null) == null; t++) Thread.sleep(50); // made on the app's start
        System.setProperty("standin.riskyDevices", kept.getString("device_id", ""));
        try {
            app.launch();
            app.runUntil(MainActivity.class, 6000);
            app.run(1500);
        } finally {
            // Clearing in finally keeps the risky id from reaching later tests, even if the launch
            // throws.
            System.clearProperty("standin.riskyDevices");
        }
        Dialog notice = Steps.shown(YiChangDialog.class);
        assertNotNull(Tap.find(notice.getWindow().getDecorView(), "账号异常"));
        notice.onBackPressed(); // the back key
        assertTrue(notice.isShowing());
    }
}
