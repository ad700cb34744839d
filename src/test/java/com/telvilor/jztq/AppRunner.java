package com.telvilor.jztq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.telvilor.jztq.manage.DeviceIDManager;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.ClickDelay;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a user meets it under Robolectric: the launcher activity of the manifest, the
 * main looper turning in real time while the network threads answer, and each activity that the
 * app starts brought up in its turn.
 */
public final class AppRunner {
    /**
     * This is the activity in front, that is, the launcher one or the one started last.
     */
    public Activity current;
    /** The controller of the activity last started, as the system would drive it. */
    public ActivityController<? extends Activity> controller;

    public Activity launch() throws Exception {
        // A launch is a new process: what an earlier test's app left in statics goes (one JVM runs them
        // all): the tab choice, the device ids and the splash listeners waiting for them (this install
        // logs in as a device of its own, with the day's free plays unused, and no earlier splash logs
        // it in before its box id is known), the risk flag and the click times of ClickDelay.
        MainActivity.page = 1;
        DeviceIDManager.oaid = null;
        DeviceIDManager.umid = null;
        DeviceIDManager.boxId = null;
        // These fields are reached by reflection and looked up by name, so renaming one in
        // DeviceIDManager breaks this reset.
        for (String waiting : new String[]{"smRiskListence", "oaidListener", "umidListener", "oaidError"}) {
            ReflectionHelpers.setStaticField(DeviceIDManager.class, waiting, null);
        }
        MyApp.isNoRisk = true;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ClickDelay.class, "lastClicks")).clear();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // This takes the first launcher activity in the manifest. With none, get(0) throws.
        Class<?> cls = Class.forName(found.get(0).activityInfo.name);
        current = Robolectric.buildActivity(cls.asSubclass(Activity.class), main).setup().get();
        return current;
    }

    /** Turns the main looper for {@code ms} of app time, following the activities started. */
    public void run(long ms) throws InterruptedException {
        // Each step advances 50ms of looper time and sleeps 10ms of real time so the network
        // threads can deliver. For example, run(1000) is 20 steps.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // At most one started activity is taken per step, and an intent without a component is
            // dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    // The new activity is set up in full, but the previous one is neither paused
                    // nor stopped.
                    controller = Robolectric.buildActivity(cls, next).setup();
                    current = controller.get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Runs until the current activity is of {@code cls}, for at most {@code ms} of app time. */
    public <T extends Activity> T runUntil(Class<T> cls, long ms) throws InterruptedException {
        // The check runs every 200ms of app time, so a match is seen up to 200ms after it happens.
        for (long t = 0; t < ms && !cls.isInstance(current); t += 200) run(200);
        return cls.cast(current);
    }

    /** The text of every shown TextView of the current screen, a line each. */
    public String visibleText() {
        StringBuilder sb = new StringBuilder();
        collect(current.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // INVISIBLE and GONE both hide a view and its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Draws the current screen at 720x1280 into target/screenshots/{@code name}.png. */
    public File screenshot(String name) throws Exception {
        View root = current.getWindow().getDecorView().getRootView();
        // The fixed 720x1280 measure and layout keep screenshots the same whatever the test
        // display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name + ".png");
        // The directory is created on first use, relative to the working directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
