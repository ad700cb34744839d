package com.telvilor.jztq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.StandinServer;

/**
 * The README's start command (not a test: surefire runs it only when named): the app from its
 * launcher activity against the backend stand-in, for -Dstart.ms of app time (15 s by default),
 * then the screen reached, its text and a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * The splash logs in against the server, so it must run before launch.
     */
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        // The system property start.ms is read as a long; 15000 is used when it is missing or not
        // a number.
        app.run(Long.getLong("start.ms", 15000));
        System.out.println("Screen reached: " + app.current.getClass().getName());
        System.out.println(app.visibleText());
        // The qualifiers fix a 360×640 dp xhdpi screen, so each screenshot is 720×1280 px.
        System.out.println("Screenshot: " + app.screenshot("start").getAbsolutePath());
    }
}
