package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandinServer;

/** The start as a user meets it: splash, device login against the backend, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void splashLogsTheDeviceInAndOpensMainOnItsFirstTab() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        assertNotNull("MainActivity before the splash's 7 s timeout", main);
        assertFalse(SpUtils.getString(main, "TOKEN").isEmpty());
        assertNotNull(MyApp.userInfoBean);
        app.run(2000);
        assertEquals(1, MainActivity.page);
        assertTrue(app.visibleText(), app.visibleText().contains("灵山异闻录"));
    }
}
