/*
 * Drives favourites and play history from the Mine tab. Each test opens details pages with the
 * same extras a search result sends, favourites some of them through the introduction dialog, then
 * opens CollectActivity2 or CollectActivity and checks which rows show, their order, opening a row
 * and deleting selected rows. start() must run first: it starts the server, launches the app and
 * switches to the Mine tab, leaving main for every helper. Each helper sets app.current to the
 * screen it is about to act from. openThenDeleteFirst serves both the favourites page and the
 * history page, which differ only in page index and which title is expected on top.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.activity.mine.CollectActivity;
import com.telvilor.jztq.ui.activity.mine.CollectActivity2;
import com.telvilor.jztq.ui.activity.mine.CollectionFragment;
import com.telvilor.jztq.ui.activity.mine.HistoryFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourites and history (CollectActivity2 from the Mine tab), filled by visits to details pages. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /**
     * Indexed by title id, so ids 1 to 3 give their titles directly; visit(id) sends TITLES[id] as
     * sourceTitle, and no test uses index 0.
     */
    private static final String[] TITLES = {"", "星海旅人", "青竹剑心", "云端书院"};
    /**
     * JUnit builds a new instance for each test, so every test gets its own runner and main.
     */
    private final AppRunner app = new AppRunner();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Steps.server();
        app.launch();
        main = app.runUntil(MainActivity.class, 6000);
        // The collect and history_small buttons the tests tap later are on this tab.
        main.findViewById(R.id.mine_ll).performClick();
        app.run(500);
    }

    /**
     * Tests compare an opened page's detail_link extra with this, which shows which title a tapped
     * row opened.
     */
    private static String link(int id) {
        return "https://api.example/site/1/detail/" + id;
    }

    /** Opens title {@code id}'s details page as a search result opens it, and waits until it has loaded. */
    private VideoPlayDetailsActivity visit(int id) throws Exception {
        app.current = main;
        main.startActivity(new Intent(main, VideoPlayDetailsActivity.class).putExtra("detail_link", link(id))
                .putExtra("sourceTitle", TITLES[id]).putExtra("id", "" + id).putExtra("videoSource", "星辰").putExtra("sourceIndex", "0"));
        return ready(app.runUntil(VideoPlayDetailsActivity.class, 2000));
    }

    /** Waits until the page plays (leaving earlier, while it parses, is PlayerControlsTest's repliesAfterLeavingDoNothing). */
    private VideoPlayDetailsActivity ready(VideoPlayDetailsActivity details) throws Exception {
        Player player = ((PlayerView) details.findViewById(R.id.videoView)).getPlayer();
        // Polls in 200 ms steps for at most 8000 ms. If the player never reaches STATE_READY, the
        // loop just ends and the details page is still returned, so a failure shows up in a later
        // assertion, not here.
        for (int t = 0; t < 8000 && player.getPlaybackState() != Player.STATE_READY; t += 200) app.run(200);
        app.run(500);
        return details;
    }

    private void collect(VideoPlayDetailsActivity details, String toast) throws Exception {
        // The introduction tap opens the dialog whose collect_ll1 toggles the favourite. Two calls
        // in a row therefore give "已收藏" and then "已取消收藏", as the favourites test expects.
        details.findViewById(R.id.introduction).performClick();
        Steps.tapDialog(R.id.collect_ll1);
        app.run(1000);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The list of the shown page of CollectActivity2 (0 favourites, 1 history). */
    private RecyclerView list(CollectActivity2 screen, int page) {
        // Looks the fragment up by type, not by position: page 0 means CollectionFragment and page
        // 1 means HistoryFragment.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if ((page == 0 ? CollectionFragment.class : HistoryFragment.class).isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no page " + page);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; with the
        // two-row lists used here, both rows are bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the first row, then in edit mode ticks both rows, which makes 全选 read 不全选 and then
     * clear them, and deletes the first row; the other row stays.
     */
    private void openThenDeleteFirst(CollectActivity2 screen, int page, int first, int second) throws Exception {
        RecyclerView list = list(screen, page);
        // Newest entry on top: the favourites test adds 2 then 3 and passes first=3, and the
        // history test visits 1 then 2 and passes first=2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(app.visibleText(), app.visibleText().indexOf(TITLES[first]) < app.visibleText().indexOf(TITLES[second]));
        row(list, 0).performClick();
        VideoPlayDetailsActivity opened = ready(app.runUntil(VideoPlayDetailsActivity.class, 2000));
        // Confirms the top row opened the first title and not the second.
        assertEquals(link(first), opened.getIntent().getStringExtra("detail_link"));
        Steps.close(opened);
        app.current = screen;

        screen.findViewById(R.id.edit).performClick();
        app.run(300);
        // The all and delete controls are looked up two parents above the list, in the page layout
        // that holds it, not in the list.
        View menu = (View) list.getParent().getParent();
        TextView all = menu.findViewById(R.id.all);
        row(list, 0).findViewById(R.id.select).performClick();
        app.run(600);
        row(list, 1).findViewById(R.id.select).performClick();
        app.run(600);
        // With both rows ticked, the select-all button reads 不全选, and tapping it clears every
        // tick.
        assertEquals("不全选", all.getText().toString());
        all.performClick();
        app.run(600);
        assertEquals("cleared, as the button read", "全选", all.getText().toString());
        // Only the top row is ticked for deletion, so the second title must survive and the first
        // must vanish from the screen.
        row(list, 0).findViewById(R.id.select).performClick();
        menu.findViewById(R.id.delete).performClick();
        Steps.tapDialog(R.id.sure);
        app.run(1500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(app.visibleText().contains(TITLES[second]));
        assertFalse(app.visibleText().contains(TITLES[first]));
    }

    @Test
    public void favouritesToggleOpenAndDeleteSelected() throws Exception {
        VideoPlayDetailsActivity details = visit(1);
        // Favouriting title 1 and taking it back out leaves it in history only, which is why the
        // list must not show it later.
        collect(details, "已收藏");
        collect(details, "已取消收藏");
        Steps.close(details);
        // Titles 2 and 3 are favourited in that order, so 3 is expected above 2.
        for (int id = 2; id <= 3; id++) {
            details = visit(id);
            collect(details, "已收藏");
            Steps.close(details);
        }
        app.current = main;
        main.findViewById(R.id.collect).performClick();
        CollectActivity2 screen = app.runUntil(CollectActivity2.class, 1000);
        app.run(1000);
        assertFalse("taken back out", app.visibleText().contains(TITLES[1]));
        openThenDeleteFirst(screen, 0, 3, 2);
    }

    @Test
    public void olderScreenWithoutATypeShowsAndRefreshesFavourites() throws Exception {
        // Title 1 becomes a favourite, while title 2 is only visited and so lands in history
        // alone.
        VideoPlayDetailsActivity details = visit(1);
        collect(details, "已收藏");
        Steps.close(details);
        Steps.close(visit(2)); // history only
        app.current = main;
        // No type extra is passed, and the screen must still show favourites: title 1 appears and
        // the history-only title 2 does not.
        main.startActivity(new Intent(main, CollectActivity.class));
        CollectActivity screen = app.runUntil(CollectActivity.class, 1000);
        app.run(1000);
        assertTrue(app.visibleText(), app.visibleText().contains(TITLES[1]) && !app.visibleText().contains(TITLES[2]));

        // Title 3 is favourited while CollectActivity stays open behind. It only appears after the
        // pull-down refresh, and title 2 must still stay out.
        details = visit(3);
        collect(details, "已收藏");
        Steps.close(details);
        app.current = screen;
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        app.run(1500);
        assertTrue("pulled down: " + app.visibleText(), app.visibleText().contains(TITLES[3]) && !app.visibleText().contains(TITLES[2]));
    }

    @Test
    public void historyOpenAndDeleteSelected() throws Exception {
        // Visits 1 then 2 with a pause after each close, so history expects 2 above 1.
        for (int id = 1; id <= 2; id++) {
            Steps.close(visit(id)); // leaving the page ends its play record into the history
            app.run(500);
        }
        app.current = main;
        // history_small opens CollectActivity2 on its history page, which is why page index 1 is
        // passed below.
        main.findViewById(R.id.history_small).performClick();
        CollectActivity2 screen = app.runUntil(CollectActivity2.class, 1000);
        app.run(1000);
        openThenDeleteFirst(screen, 1, 2, 1);
    }
}
