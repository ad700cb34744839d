/*
 * Tests VideoPlayDetailsActivity's player, controls, panels and gestures. Each test opens the page
 * from MainActivity with the extras a search result carries, then waits until the ExoPlayer plays
 * episode 1. Helpers click views, poll conditions in 100 ms steps, and send MotionEvents to playR
 * so that gestures go through the page's own touch handling. playsCounted counts the app's logged
 * openPlay successes. These tests use it to wait until each episode's play is counted, and
 * MineRowsTest uses it for the day's free plays. Every test runs in native graphics mode, and the
 * strip test depends on it for measured text widths.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.dialog.LookAdsDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import standin.StandinServer;

/** The details page's player controls, panels and gestures, as the app opens the page from a search result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerControlsTest {
    /**
     * The page's detail_link, and also the url the original-page button must hand to WebActivity.
     */
    private static final String LINK = "https://api.example/site/1/detail/1";
    private final AppRunner app = new AppRunner();
    private VideoPlayDetailsActivity d;
    private Player player;

    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    private Intent details(MainActivity main, String link, String title) {
        // The id "1" and sourceIndex "0" are fixed for every page opened here; only the link and
        // title change.
        return new Intent(main, VideoPlayDetailsActivity.class).putExtra("detail_link", link).putExtra("sourceTitle", title)
                .putExtra("id", "1").putExtra("videoSource", "星辰").putExtra("sourceIndex", "0");
    }

    /** Opens 星海旅人 (12 episodes of 60 s) and waits until episode 1 plays. */
    private void open() throws Exception {
        open(LINK, "星海旅人");
    }

    private void open(String link, String title) throws Exception {
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.startActivity(details(main, link, title));
        d = app.runUntil(VideoPlayDetailsActivity.class, 4000);
        player = ((PlayerView) d.findViewById(R.id.videoView)).getPlayer();
        // Polls for up to 8 s in 200 ms steps, then fails if episode 1 still is not playing.
        for (int t = 0; t < 8000 && !player.isPlaying(); t += 200) app.run(200);
        assertTrue(player.isPlaying());
    }

    private void click(int id) throws Exception {
        d.findViewById(id).performClick();
        // Each click is followed by a 200 ms run before the test looks at the views.
        app.run(200);
    }

    private boolean shown(int id) {
        return d.findViewById(id).isShown();
    }

    private String title() {
        return ((TextView) d.findViewById(R.id.mTitle)).getText().toString();
    }

    private void waitFor(String what, long ms, java.util.function.BooleanSupplier done) throws Exception {
        // Checks the condition once more after the loop, so a timeout fails with the message what.
        for (int t = 0; t < ms && !done.getAsBoolean(); t += 100) app.run(100);
        assertTrue(what, done.getAsBoolean());
    }

    /** The plays the server has answered (openPlay), as the app logged them. */
    static long playsCounted() {
        // Logs pile up during a test, so the count is a running total: 1 once episode 1 is
        // counted, 2 after the next play, and a replayed episode adds one more.
        return ShadowLog.getLogsForTag("ContentValues").stream().filter(l -> l.msg.startsWith("/api/video/openPlay请求成功")).count();
    }

    /** A touch on the player area at (x, y) of playR, as the screen delivers it. */
    private void touch(int action, float x, float y, long down) {
        // The event time is now, while down stays the gesture's start, so the moves and the
        // release belong to one gesture; metaState is 0.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        d.findViewById(R.id.playR).dispatchTouchEvent(e);
        // Each event comes from MotionEvent's pool and goes back to it after dispatch.
        e.recycle();
    }

    private void swipe(float x0, float y0, float x1, float y1) throws Exception {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x0, y0, down);
        // Five moves at fifths of the distance: from x0 = 100 to x1 = 300 they land at 140, 180,
        // 220, 260 and 300.
        for (int i = 1; i <= 5; i++) touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, down);
        touch(MotionEvent.ACTION_UP, x1, y1, down);
        app.run(200);
    }

    @Test
    public void speedPanelPlaysAtTheRateItsButtonShows() throws Exception {
        open();
        click(R.id.speed);
        assertTrue(shown(R.id.speed_ll));
        // While the speed panel is open, the player view's own controller is switched off; picking
        // a speed turns it back on.
        assertFalse(((PlayerView) d.findViewById(R.id.videoView)).getUseController());
        click(R.id.speed5_ll);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
        assertFalse(shown(R.id.speed_ll));
        assertTrue(((PlayerView) d.findViewById(R.id.videoView)).getUseController());
    }

    @Test
    public void skipPassesOpeningAndEndingOfThisAndLaterEpisodes() throws Exception {
        open();
        // Waits for the first play to be counted, so the later check of exactly 1 shows that the
        // skip replay added none.
        waitFor("the play counted", 3000, () -> playsCounted() == 1);
        click(R.id.jump);
        assertTrue(shown(R.id.jumpStartEnd));
        ((EditText) d.findViewById(R.id.jumpStartTime)).setText("10");
        ((EditText) d.findViewById(R.id.jumpEndTime)).setText("47");
        click(R.id.jumpOK);
        app.run(1500);
        // Times are set but the switch is off, so after 1.5 s of play the position is still under
        // 10 s.
        assertTrue("the switch is off: no skip", player.isPlaying() && player.getCurrentPosition() < 10000);
        click(R.id.jump);
        // Turns the switch on; OK then closes the panel and seeks past the 10 s opening.
        click(R.id.jumpSwitch);
        click(R.id.jumpOK);
        assertFalse(shown(R.id.jumpStartEnd));
        waitFor("replayed past the opening", 3000, () -> player.getCurrentPosition() >= 10000);
        // Seeking within the playing episode must not log a new openPlay.
        assertEquals("the playing episode keeps its one play", 1, playsCounted());
        // The ending starts at 13 s: the episode ends there and the next one starts past its opening.
        waitFor("the next episode after the skipped ending", 8000, () -> title().endsWith("第2集"));
        // The next episode must also start beyond its 10 s opening, so the times carry over to
        // later episodes.
        waitFor("episode 2 past its opening", 3000, () -> player.isPlaying() && player.getCurrentPosition() >= 10000);
    }

    @Test
    public void fullscreenIsLandscapeWithItsOwnDanmakuPanel() throws Exception {
        open();
        click(R.id.fullscreen_ll);
        // Fullscreen only requests landscape; the next lines deliver the turn itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, d.getRequestedOrientation());
        // The device turns: the page stays the one that plays.
        Configuration land = new Configuration(d.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Swaps the dp width and height, as a turned device reports them.
        land.screenWidthDp = land.screenHeightDp;
        land.screenHeightDp = d.getResources().getConfiguration().screenWidthDp;
        app.controller.configurationChange(land);
        // The same activity instance must still be current, meaning the configuration change did
        // not recreate it.
        assertSame(d, app.controller.get());
        assertFalse(shown(R.id.jianjie_ll));
        assertTrue(shown(R.id.share));
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.danmu_set);
        assertTrue(shown(R.id.danmu_set_ll));
        // In landscape the danmaku settings open as a panel on the page, so no new dialog appears.
        assertSame("no dialog in landscape", before, ShadowDialog.getLatestDialog());
        View line = d.findViewById(R.id.seek_bar_line);
        long down = SystemClock.uptimeMillis();
        // A touch at x 0 and mid-height is the bar's far left; it must give the smallest area,
        // "1行".
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, line.getHeight() / 2f, 0);
        line.dispatchTouchEvent(e);
        e.setAction(MotionEvent.ACTION_UP);
        line.dispatchTouchEvent(e);
        assertEquals("1行", ((TextView) d.findViewById(R.id.tv_area_result)).getText().toString());
        click(R.id.danmullClose);
        assertFalse(shown(R.id.danmu_set_ll));

        // Back in fullscreen returns to portrait instead of finishing the page.
        d.onBackPressed();
        app.run(200);
        assertFalse(d.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, d.getRequestedOrientation());
        assertTrue(shown(R.id.jianjie_ll));
        assertFalse(shown(R.id.share));
        click(R.id.danmu_set);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The portrait dialog must show the value that was set in the landscape panel.
        assertEquals("the dialog keeps the panel's value", "1行", ((TextView) dialog.findViewById(R.id.tv_area_result)).getText().toString());
    }

    @Test
    public void lockHidesTheControlsAndIgnoresGestures() throws Exception {
        open();
        View playR = d.findViewById(R.id.playR);
        click(R.id.lock);
        assertFalse(d.findViewById(R.id.controllerTop).getVisibility() == View.VISIBLE);
        assertFalse(d.findViewById(R.id.playBt).getVisibility() == View.VISIBLE);
        // A swipe across the middle half; unlocked, this would seek well past 10 s, so the
        // position must stay under it.
        swipe(playR.getWidth() / 4f, playR.getHeight() / 2f, playR.getWidth() * 3 / 4f, playR.getHeight() / 2f);
        long at = player.getCurrentPosition();
        assertTrue("no seek while locked", at < 10000);
        click(R.id.lock);
        assertTrue(d.findViewById(R.id.controllerTop).getVisibility() == View.VISIBLE);
        assertTrue(d.findViewById(R.id.playBt).getVisibility() == View.VISIBLE);
    }

    @Test
    public void episodeDialogAndPreviousNextPlayTheirEpisodes() throws Exception {
        open();
        // On the first episode, last leaves the title unchanged.
        click(R.id.last);
        assertTrue("nothing before the first", title().endsWith("第1集"));
        click(R.id.next);
        // Each episode's play is counted on the server before the next is asked for.
        waitFor("episode 2", 10000, () -> title().endsWith("第2集") && playsCounted() == 2);
        click(R.id.last);
        // Replaying episode 1 logs a third openPlay, which makes the count 3.
        waitFor("episode 1 again", 10000, () -> title().endsWith("第1集") && playsCounted() == 3);

        click(R.id.select);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // Scrolls first because findViewHolderForAdapterPosition returns null for positions that
        // are not laid out.
        list.scrollToPosition(11);
        app.run(200);
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        app.run(200);
        // The day's three free plays are used: the gate's ad, then the episode plays.
        waitFor("the play gate", 10000, () -> ShadowDialog.getLatestDialog() instanceof LookAdsDialog);
        // button1 on the LookAdsDialog lets the episode play after the gate.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        waitFor("episode 12", 10000, () -> title().endsWith("第12集"));
        assertFalse(sheet.isShowing());
        click(R.id.next);
        // On episode 12, the last, next leaves the title unchanged.
        assertTrue("nothing after the last", title().endsWith("第12集"));
        // The strip's cells are as wide as their text and it follows the playing episode.
        RecyclerView strip = d.findViewById(R.id.levelRecyclerView);
        TextView cell = (TextView) strip.getChildAt(0);
        float text = cell.getPaint().measureText(cell.getText().toString());
        // Width is left padding plus measured text plus right padding, allowing a 1 px difference.
        assertEquals(cell.getPaddingLeft() + text + cell.getPaddingRight(), cell.getWidth(), 1f);
        // Position 11 is episode 12, so the strip has scrolled to keep the playing cell in view.
        assertEquals(11, ((LinearLayoutManager) strip.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void stripPageTurnedByItsLastCellStays() throws Exception {
        open("https://api.example/site/1/detail/4", "灵山异闻录"); // 36 episodes
        RecyclerView strip = d.findViewById(R.id.levelRecyclerView);
        strip.scrollToPosition(29);
        app.run(200);
        // Position 29 is episode 30.
        strip.findViewHolderForAdapterPosition(29).itemView.performClick();
        waitFor("episode 30", 10000, () -> title().endsWith("第30集") && playsCounted() == 2);
        app.run(200);
        // After episode 30 the strip shows the next page, starting at 31, with 6 cells for
        // episodes 31 to 36.
        assertEquals("第31集", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(6, strip.getAdapter().getItemCount());
    }

    @Test
    public void episodeDialogOpensOnThePlayingEpisodesGroup() throws Exception {
        open("https://api.example/site/1/detail/4", "灵山异闻录"); // 36 episodes
        click(R.id.selectEpisode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TabLayout) dialog.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick(); // 31-36
        app.run(200);
        ((RecyclerView) dialog.findViewById(R.id.levelRecyclerView)).getChildAt(0).performClick();
        waitFor("episode 31", 10000, () -> title().endsWith("第31集"));
        click(R.id.selectEpisode);
        dialog = ShadowDialog.getLatestDialog();
        TabLayout groups = dialog.findViewById(R.id.tabLayout);
        // Reopened while episode 31 plays, the dialog must select the second group.
        assertEquals(1, groups.getSelectedTabPosition());
        groups.getTabAt(0).view.performClick();
        app.run(200);
        // Switching to the first group lists episode 1 first.
        assertEquals("1", ((TextView) ((RecyclerView) dialog.findViewById(R.id.levelRecyclerView)).getChildAt(0)).getText().toString());
    }

    @Test
    public void shareAndOriginalPageCarryThisVideo() throws Exception {
        open();
        click(R.id.fullscreen_ll);
        d.findViewById(R.id.share).performClick();
        // The chooser is read from the application's shadow rather than the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("星海旅人"));
        // Back leaves fullscreen, where the gourl button is.
        d.onBackPressed();
        click(R.id.gourl);
        assertTrue(app.current instanceof WebActivity);
        assertEquals(LINK, app.current.getIntent().getStringExtra("url"));
    }

    @Test
    public void sendBoxSendsTypedTextAsDanmaku() throws Exception {
        open();
        EditText edit = d.findViewById(R.id.send_edit);
        // Text made only of spaces counts as empty and must not be sent.
        edit.setText("  ");
        click(R.id.send);
        app.run(1000);
        assertEquals("弹幕内容不能为空", ShadowToast.getTextOfLatestToast());
        edit.setText("第一集好看");
        click(R.id.send);
        waitFor("the server took it", 3000, () -> "弹幕发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the box.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void swipesSetBrightnessVolumeAndSeekAndLongPressPlaysFast() throws Exception {
        open();
        View playR = d.findViewById(R.id.playR);
        float w = playR.getWidth(), h = playR.getHeight();
        // Between the controller's bars, clear of the lock and play buttons.
        swipe(w / 4, h * 0.6f, w / 4, h * 0.25f);
        // An upward swipe of 0.35 of the height on the left quarter ends at brightness 0.85.
        assertEquals(0.85f, d.getWindow().getAttributes().screenBrightness, 0.01f);
        AudioManager audio = d.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starts at half volume so the drop can be seen; a downward swipe of half the height on
        // the right quarter must reach 0.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        swipe(w * 3 / 4, h * 0.25f, w * 3 / 4, h * 0.75f);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, w / 5, h / 2, down);
        // Moves right by 0.4 of the width, from w/5 to 3w/5, in five steps; the seek time shows
        // while the finger moves.
        for (int i = 1; i <= 5; i++) touch(MotionEvent.ACTION_MOVE, w / 5 + w * 0.4f * i / 5, h / 2, down);
        assertTrue(shown(R.id.slidingTime));
        touch(MotionEvent.ACTION_UP, w * 0.6f, h / 2, down);
        app.run(300);
        // 0.4 of a 60 s episode is 24 s, so the position must be at least 24000 ms.
        assertTrue("seeked 0.4 of 60 s on", player.getCurrentPosition() >= 24000);
        assertFalse(shown(R.id.slidingTime));

        down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, w * 3 / 4, h / 2, down);
        // Holding still for 800 ms, with no move, starts fast play at 2x; releasing restores 1x
        // and hides the indicator.
        app.run(800);
        assertEquals(2f, player.getPlaybackParameters().speed, 0f);
        assertTrue(shown(R.id.fast_ll));
        touch(MotionEvent.ACTION_UP, w * 3 / 4, h / 2, down);
        assertEquals(1f, player.getPlaybackParameters().speed, 0f);
        assertFalse(shown(R.id.fast_ll));
    }

    @Test
    public void introductionDialogSwitchesBetweenItsTabs() throws Exception {
        open();
        click(R.id.selectEpisode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.levelRecyclerView).isShown());
        // The 简介 tab stays visible next to the episode list, so the user can switch.
        assertTrue("the 简介 tab stays", dialog.findViewById(R.id.detail).isShown());
        dialog.findViewById(R.id.detail).performClick();
        assertTrue(dialog.findViewById(R.id.content_tv).isShown());
        assertFalse(dialog.findViewById(R.id.levelRecyclerView).isShown());
        assertTrue("the 选集 tab stays", dialog.findViewById(R.id.level).isShown());
        dialog.findViewById(R.id.level).performClick();
        assertTrue(dialog.findViewById(R.id.levelRecyclerView).isShown());
    }

    @Test
    public void repliesAfterLeavingDoNothing() throws Exception {
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        // The page is left before its fetch answers; the replies come after.
        Robolectric.buildActivity(VideoPlayDetailsActivity.class, details(main, LINK, "星海旅人")).create().destroy();
        // Runs on so that the late replies arrive; the test passes as long as handling them throws
        // nothing.
        app.run(4000);
    }
}
