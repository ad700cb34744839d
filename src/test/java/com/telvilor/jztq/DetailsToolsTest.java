/*
 * Exercises the details page's gated tools as a user meets them. These are the daily play limit's
 * ad gate, downloads listed with their progress in CollectActivity2's type 1 list, casting that
 * ends in the cast settings, a recommendation that opens its search, and 催更 reaching the server
 * log. open() builds the intent without videoSource, and playOrGate is the shared wait: it returns
 * the LookAdsDialog if one shows, or null once a different media item has played past 500 ms.
 * Callers therefore pass the item that played before their tap. Download and cast are only tapped
 * after fullScreen shows their row.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;
import com.telvilor.jztq.ui.activity.mine.CollectActivity2;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.LookAdsDialog;
import com.telvilor.jztq.ui.dialog.ToupingDialog;
import java.time.Duration;
import java.util.Objects;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The details page's play permission, download, cast, recommendations and 催更, each as a user meets it. */
@RunWith(RobolectricTestRunner.class)
public class DetailsToolsTest {
    private final AppRunner app = new AppRunner();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Steps.server();
        app.launch();
        main = app.runUntil(MainActivity.class, 6000);
    }

    /** As the history opens a video of source 1. */
    private VideoPlayDetailsActivity open(String title, int id) throws Exception {
        // The id extra is always "1", while the detail link carries the given id.
        main.startActivity(new Intent(main, VideoPlayDetailsActivity.class)
                .putExtra("detail_link", "https://api.example/site/1/detail/" + id).putExtra("sourceTitle", title)
                .putExtra("id", "1").putExtra("sourceIndex", "0"));
        return app.runUntil(VideoPlayDetailsActivity.class, 4000);
    }

    private static Player player(VideoPlayDetailsActivity details) {
        return ((PlayerView) details.findViewById(R.id.videoView)).getPlayer();
    }

    /**
     * Runs until another episode than {@code before} plays (its play is then recorded), or returns
     * the play-permission gate that comes first.
     */
    private LookAdsDialog playOrGate(VideoPlayDetailsActivity details, MediaItem before) throws Exception {
        Player player = player(details);
        // Polls for at most 30 s in 200 ms steps. The dialog is checked first each round, so a
        // showing gate wins over playback. Objects.equals also covers a null before at the first
        // play, and the 500 ms threshold means only a loaded, playing item counts.
        for (int t = 0; t < 30000; t += 200) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof LookAdsDialog && dialog.isShowing()) return (LookAdsDialog) dialog;
            if (!Objects.equals(player.getCurrentMediaItem(), before) && player.getCurrentPosition() > 500) return null;
            app.run(200);
        }
        throw new AssertionError("nothing plays");
    }

    /** Brings the episode into the strip's view, then taps it. */
    private void tapEpisode(VideoPlayDetailsActivity details, int i) throws Exception {
        RecyclerView levels = details.findViewById(R.id.levelRecyclerView);
        // Scrolls and lets layout run first; otherwise the view holder of an off-screen episode
        // would be null.
        levels.scrollToPosition(i);
        app.run(200);
        levels.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void fourthPlayOfTheDayWaitsForAnAdThenPlays() throws Exception {
        VideoPlayDetailsActivity details = open("星海旅人", 1);
        Player player = player(details);
        // The first play plus episodes 1 and 2 make three plays, none of them gated.
        assertNull(playOrGate(details, null));
        for (int i = 1; i < 3; i++) {
            MediaItem before = player.getCurrentMediaItem();
            tapEpisode(details, i);
            assertNull(playOrGate(details, before));
        }
        TextView title = details.findViewById(R.id.titleTv);
        String third = title.getText().toString();
        MediaItem playing = player.getCurrentMediaItem();
        // Episode 3 is the day's fourth play: the gate must show, and the title must keep the
        // third episode's text while it waits.
        tapEpisode(details, 3);
        LookAdsDialog gate = playOrGate(details, playing);
        assertNotNull("the 4th play of a day asks for an ad", gate);
        assertEquals(third, title.getText().toString());

        // After button1 on the gate, a new item plays, the gate closes and the title changes.
        gate.findViewById(R.id.button1).performClick();
        assertNull(playOrGate(details, playing));
        assertFalse(gate.isShowing());
        assertNotEquals(third, title.getText().toString());
    }

    @Test
    public void bothDownloadsShowInTheHistoryList() throws Exception {
        VideoPlayDetailsActivity details = open("星海旅人", 1);
        assertNull(playOrGate(details, null));
        fullScreen(details);
        details.findViewById(R.id.download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        leave(details);

        details = open("青竹剑心", 2);
        assertNull(playOrGate(details, null));
        fullScreen(details);
        details.findViewById(R.id.download).performClick();
        // Here the second download's dialog takes button2 and then button1; after that,
        // huojianView must show and be gone within another 2.5 s.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        app.run(500);
        assertEquals("the rocket shows after the third ad", View.VISIBLE, details.findViewById(R.id.huojianView).getVisibility());
        app.run(2500);
        assertEquals(View.GONE, details.findViewById(R.id.huojianView).getVisibility());
        leave(details);

        main.startActivity(new Intent(main, CollectActivity2.class).putExtra("type", "1"));
        app.runUntil(CollectActivity2.class, 2000);
        String text = "";
        // Polls up to 10 s until at least two percent signs show. split with limit -1 keeps
        // trailing empty parts, so "a%b%" gives three parts.
        for (int t = 0; t < 10000 && text.split("%", -1).length < 3; t += 200) {
            app.run(200);
            text = app.visibleText();
        }
        // With (?s), .* crosses lines: each title must be followed by one line, then a "下载中 "
        // line, then a decimal percentage.
        assertTrue("both rows show their progress: " + text, text.matches("(?s).*青竹剑心\\n[^\\n]*\\n下载中 \\n[0-9.]+%.*")
                && text.matches("(?s).*星海旅人\\n[^\\n]*\\n下载中 \\n[0-9.]+%.*"));
    }

    /** Download and cast sit in the top row that fullscreen shows. */
    private static void fullScreen(VideoPlayDetailsActivity details) {
        details.findViewById(R.id.fullscreen_ll).performClick();
        // isShown also requires every ancestor to be visible, which proves the fullscreen row
        // really appears.
        assertTrue(details.findViewById(R.id.function_ll).isShown());
    }

    /** Leaves the page as the back key does: its play goes into the history. */
    private void leave(VideoPlayDetailsActivity details) throws Exception {
        Steps.close(details);
        app.current = main;
        app.run(1000);
    }

    @Test
    public void castOpensTheCastSettingsAfterThreeAds() throws Exception {
        VideoPlayDetailsActivity details = open("星海旅人", 1);
        fullScreen(details);
        details.findViewById(R.id.touping).performClick();
        Dialog cast = ShadowDialog.getLatestDialog();
        assertTrue(cast instanceof ToupingDialog);
        cast.findViewById(R.id.button2).performClick();
        // The main looper alone: the runner would take the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 s the dialog's counter reads 3/3 and the dialog has closed.
        assertEquals("3/3", ((TextView) cast.findViewById(R.id.count)).getText().toString());
        assertFalse(cast.isShowing());
        // Reads the intent that the idle main looper left queued on the activity.
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void recommendationOpensItsSearchAfterAnAd() throws Exception {
        VideoPlayDetailsActivity details = open("星海旅人", 1);
        RecyclerView recommend = details.findViewById(R.id.recommendRecyclerView);
        // Waits up to 10 s for the first recommendation. The name on that row must reach
        // VideoSelectActivity as its name extra.
        for (int t = 0; t < 10000 && recommend.getChildCount() == 0; t += 200) app.run(200);
        String name = ((TextView) recommend.getChildAt(0).findViewById(R.id.name)).getText().toString();
        recommend.getChildAt(0).performClick();
        VideoSelectActivity select = app.runUntil(VideoSelectActivity.class, 3000);
        assertEquals(name, select.getIntent().getStringExtra("name"));
    }

    @Test
    public void urgeReachesTheServer() throws Exception {
        VideoPlayDetailsActivity details = open("星海旅人", 1);
        details.findViewById(R.id.urge).performClick();
        app.run(1000);
        String user = MyApp.userInfoBean.getData().getId();
        // The server log line carries the signed-in user's id and the title, and the toast
        // confirms the request.
        assertTrue(Steps.logged().contains("[standin] 求番 from user " + user + ": 星海旅人"));
        assertEquals("催更成功，我们会尽快更新", ShadowToast.getTextOfLatestToast());
    }

}
