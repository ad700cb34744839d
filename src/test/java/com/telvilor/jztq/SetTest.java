package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.R18TipActivity;
import com.telvilor.jztq.ui.activity.mine.SetActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened from the Mine tab: clear cache, the continue-watching toggle, version check, teen mode. */
@RunWith(RobolectricTestRunner.class)
public class SetTest {
    private final AppRunner app = new AppRunner();
    private MainActivity main;
    private SetActivity set;

    @Before
    public void start() throws Exception {
        Steps.server();
        app.launch();
        main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.mine_ll).performClick();
        app.run(500);
        set = openSettings();
    }

    private SetActivity openSettings() throws Exception {
        app.current = main;
        main.findViewById(R.id.set).performClick();
        return app.runUntil(SetActivity.class, 1000);
    }

    @Test
    public void clearCacheEndsWithItsToast() throws Exception {
        set.findViewById(R.id.clean).performClick();
        app.run(1000);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the loading dialog shown while cleaning must be closed once cleaning
        // ends.
        assertFalse(set.loadingDialog.isShowing());
    }

    @Test
    public void continueToggleIsKeptForTheNextVisit() throws Exception {
        TextView yes = set.findViewById(R.id.yes);
        // A fresh install shows the toggle on, and a click flips it at once, with no app.run
        // before the check.
        assertEquals("开", yes.getText().toString());
        set.findViewById(R.id.continueLook).performClick();
        assertEquals("关", yes.getText().toString());
        set.finish();
        // Reopening gives a new SetActivity, so the off state has to come from what was stored,
        // not from the finished screen's views.
        assertEquals("关", ((TextView) openSettings().findViewById(R.id.yes)).getText().toString());
    }

    @Test
    public void versionCheckFindsTheInstalledVersionIsTheLatest() throws Exception {
        set.findViewById(R.id.checkUpdates).performClick();
        app.run(1000);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call opens a new teen-mode screen from settings, so app.current is moved back to
     * settings before waiting for it.
     */
    private R18TipActivity openTeenMode() throws Exception {
        app.current = set;
        set.findViewById(R.id.yaung_mode).performClick();
        return app.runUntil(R18TipActivity.class, 1000);
    }

    private static String button(R18TipActivity teen) {
        return ((TextView) teen.findViewById(R.id.button)).getText().toString();
    }

    @Test
    public void teenModeWaitsForTheStatementThenTurnsOnAndOff() throws Exception {
        R18TipActivity teen = openTeenMode();
        teen.findViewById(R.id.button).performClick();
        // Pressing the button before ticking the statement box only shows a toast and keeps the
        // screen open.
        assertEquals("请先阅读并同意保护声明", ShadowToast.getTextOfLatestToast());
        assertFalse(teen.isFinishing());
        teen.findViewById(R.id.select).performClick();
        teen.findViewById(R.id.button).performClick();
        assertEquals("已开启青少年守护模式", ShadowToast.getTextOfLatestToast());
        assertTrue(teen.isFinishing());

        teen = openTeenMode();
        // With the mode on, the button offers cancelling instead of the first visit's next-step
        // label. After switching off, a third visit shows that label again.
        assertEquals("取消青少年守护模式", button(teen));
        teen.findViewById(R.id.select).performClick();
        teen.findViewById(R.id.button).performClick();
        assertEquals("已关闭青少年守护模式", ShadowToast.getTextOfLatestToast());
        assertEquals("下一步", button(openTeenMode()));
    }
}
