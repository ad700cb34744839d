/*
 * Checks danmaku by pixel colour. The test plays a title for at least 3 seconds, sends a red
 * comment through the edit dialog, and looks for red pixels in the drawing of the danmaku view.
 * NATIVE graphics mode makes view.draw produce real pixels, which hasRed depends on. After a seek
 * to 0 clears the screen, the test plays on past the second it sent at, so red that shows again
 * must come from the server's copy of the comment. The status toggle then hides the view.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.utils.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.StandinServer;

/** Danmaku on the details page: a comment sent while playing shows at once and comes back from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DanmakuTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void sentDanmakuShowsAndComesBackForItsSecond() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        // As VideoSelectActivity opens a search result of source 1.
        main.startActivity(new Intent(main, VideoPlayDetailsActivity.class)
                .putExtra("detail_link", "https://api.example/site/1/detail/1").putExtra("sourceTitle", "星海旅人")
                .putExtra("id", "1").putExtra("videoSource", "星辰").putExtra("sourceIndex", "0"));
        VideoPlayDetailsActivity details = app.runUntil(VideoPlayDetailsActivity.class, 4000);
        Player player = ((PlayerView) details.findViewById(R.id.videoView)).getPlayer();
        // Waits up to 8 s for 3000 ms of play, so the comment is sent at a nonzero position that
        // the later replay has to reach again.
        for (int t = 0; t < 8000 && player.getCurrentPosition() < 3000; t += 200) app.run(200);
        View danmaku = details.findViewById(R.id.sv_danmaku);
        // Before sending, no comment on the screen may be drawn in red.
        assertFalse(hasRed(danmaku));

        details.findViewById(R.id.danmu_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.content)).setText("红色弹幕测试");
        edit.findViewById(R.id.color5).performClick();
        // Tapping color5 saves the colour under DANMUCOLOR at once, before the comment is sent.
        assertEquals("the colour is kept", "#ff0000", SpUtils.getString(details, "DANMUCOLOR"));
        edit.findViewById(R.id.sure).performClick();
        // Recorded as the comment's send time; the replay below runs this many milliseconds plus
        // 1500. For example, a send at 3200 ms leads to a 4700 ms run after the seek to 0.
        long sentAt = player.getCurrentPosition();
        app.run(300);
        assertTrue("the sent comment is on the screen at once", hasRed(danmaku));

        player.seekTo(0);
        app.run(300);
        assertFalse("a seek clears the screen", hasRed(danmaku));
        app.run(sentAt + 1500);
        assertTrue("the server's comment shows again at its second", hasRed(danmaku));

        details.findViewById(R.id.danmu_status).performClick();
        assertTrue("the toggle hides them", danmaku.getVisibility() != View.VISIBLE);
    }

    private static boolean hasRed(View view) {
        // Renders the view at its current size into an ARGB bitmap and scans every pixel,
        // returning on the first red one. Bitmap.createBitmap throws for a width or height of 0,
        // so the view must be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // Counts as red when mostly opaque, with red above 200 and green and blue below
                // 80. Opaque 255,0,0 passes; white fails on green.
                if (Color.alpha(c) > 128 && Color.red(c) > 200 && Color.green(c) < 80 && Color.blue(c) < 80) return true;
            }
        }
        return false;
    }
}
