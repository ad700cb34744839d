package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.SetActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened from the Mine tab: clear cache, the continue-watching toggle, version check. */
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
        assertFalse(set.loadingDialog.isShowing());
    }

    @Test
    public void continueToggleIsKeptForTheNextVisit() throws Exception {
        TextView yes = set.findViewById(R.id.yes);
        assertEquals("开", yes.getText().toString());
        set.findViewById(R.id.continueLook).performClick();
        assertEquals("关", yes.getText().toString());
        set.finish();
        assertEquals("关", ((TextView) openSettings().findViewById(R.id.yes)).getText().toString());
    }

    @Test
    public void versionCheckFindsTheInstalledVersionIsTheLatest() throws Exception {
        set.findViewById(R.id.checkUpdates).performClick();
        app.run(1000);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
