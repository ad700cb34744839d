package com.telvilor.jztq;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.SplashAdsActivity;
import com.telvilor.jztq.ui.base.MyApp;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import standin.StandinServer;

/** What a user does beside AppRunner: reads the server's log, leaves a screen and comes back, answers the top dialog. */
final class Steps {
    /**
     * Shared by every test in this JVM and set up once; code() and logged() need server() to have
     * run first.
     */
    private static ByteArrayOutputStream log;

    /** Starts the backend stand-in and keeps a copy of what it logs. */
    static void server() throws Exception {
        // The class lock keeps two first callers from both replacing System.out.
        synchronized (Steps.class) {
            if (log == null) {
                log = new ByteArrayOutputStream();
                PrintStream console = System.out;
                // A tee: each byte goes to the old console and to the log. Autoflush is on, and
                // the encoding is UTF-8 to match logged().
                System.setOut(new PrintStream(new OutputStream() {
                    @Override
                    public void write(int b) {
                        console.write(b);
                        // Server threads write while tests read, so both sides lock on log.
                        synchronized (log) {
                            log.write(b);
                        }
                    }
                }, true, StandardCharsets.UTF_8));
            }
        }
        StandinServer.start();
    }

    /** What the server (and the rest of this JVM) has printed since the first server() call. */
    static String logged() {
        synchronized (log) {
            return log.toString(StandardCharsets.UTF_8);
        }
    }

    /** The last verification code the server logged for {@code phone}. */
    static String code(String phone) {
        // Codes are six digits. The last match wins, so a repeated request for the same phone
        // gives the newest code.
        Matcher m = Pattern.compile("验证码 " + phone + ": (\\d{6})").matcher(logged());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** A phone number no other test uses. */
    static String phone() {
        // nextInt(89_999_999) gives 0 to 89,999,998, so the tail runs from 10000000 to 99999998
        // and is always 8 digits, e.g. 13910000000.
        return "139" + (10_000_000 + ThreadLocalRandom.current().nextInt(89_999_999));
    }

    /** Launches the app with the watch-ads gate on, as the operator's config turns it on (statusType "3"), until the gate or the main screen shows. */
    static void launchWithAdsGate(AppRunner app) throws Exception {
        app.launch();
        // Polls every 50 ms for up to 6000 ms. The bean is null until the config loads, so
        // statusType is set again on every round.
        for (int t = 0; t < 6000 && !(app.current instanceof SplashAdsActivity || app.current instanceof MainActivity); t += 50) {
            if (MyApp.getInstance().getAdsBean() != null) MyApp.getInstance().getAdsBean().setStatusType("3");
            app.run(50);
        }
    }

    /** The screen goes to the background (another screen on top, or the home key). */
    static void leave(Activity a) {
        // These lifecycle methods are not public and are reached by reflection. The arguments must
        // match the platform's signatures.
        ReflectionHelpers.callInstanceMethod(a, "performPause");
        ReflectionHelpers.callInstanceMethod(a, "performStop", ClassParameter.from(boolean.class, false),
                ClassParameter.from(String.class, "stop"));
    }

    /** The user goes back from the screen: it finishes and is destroyed. */
    static void close(Activity a) {
        // finish comes first so isFinishing is already true during the pause and stop callbacks.
        a.finish();
        leave(a);
        ReflectionHelpers.callInstanceMethod(a, "performDestroy");
    }

    /** The screen is in front again. */
    static void comeBack(AppRunner app, Activity a) {
        // Restart, then resume: the order a stopped screen takes when it comes back to the front.
        ReflectionHelpers.callInstanceMethod(a, "performRestart", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(a, "performResume", ClassParameter.from(boolean.class, true),
                ClassParameter.from(String.class, "resume"));
        app.current = a;
    }

    /** The dialog of {@code cls} on screen. */
    static <T extends Dialog> T shown(Class<T> cls) {
        String seen = "";
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) return cls.cast(d);
            // For the failure message, each dialog seen is listed with + if showing and - if not.
            seen += d.getClass().getSimpleName() + (d.isShowing() ? "+ " : "- ");
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown: " + seen);
    }

    /** The text of the TextView {@code id} of the screen. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Shows {@code tab} of the main screen (again, from {@code away}), which reloads it from the server. */
    static void showTab(AppRunner app, MainActivity main, int away, int tab) throws InterruptedException {
        app.current = main;
        main.findViewById(away).performClick();
        // Going to away first turns the tap on tab into a change of tab, which is what reloads it.
        main.findViewById(tab).performClick();
        app.run(1500);
    }

    /** Taps the view {@code id} of the dialog on top. */
    static void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }
}
