/*
 * Checks what each list choice brings back from the server. A 科幻 label changes the filter grid. On
 * the ranking tab, the 美漫 region and the 今日榜 period each set which titles show and their order.
 * The ranking list ends after its first page and keeps the right item count when scrolled during a
 * reload. The ranking screen opens from the header's 排行榜 with its own 筛选 labels. Each test starts
 * the server, launches its own AppRunner and reads the visible text.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.RankingActivity;
import com.telvilor.jztq.ui.activity.ranking.RankingFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandinServer;

/** The Filter and Ranking tabs and the ranking screen: what each choice makes the server send back. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void filterLabelReloadsTheGrid() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.game_ll).performClick();
        app.run(2000);
        // 青竹剑心 shows before the label tap and must be gone after it, replaced by the 科幻 title.
        assertTrue(app.visibleText().contains("青竹剑心"));
        Tap.text(main.getWindow().getDecorView(), "科幻");
        app.run(1500);
        String shown = app.visibleText();
        assertTrue(shown, shown.contains("银河快递员"));
        assertFalse(shown, shown.contains("青竹剑心"));
    }

    @Test
    public void rankingTabsPickPeriodAndRegion() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        View root = main.getWindow().getDecorView();
        main.findViewById(R.id.rank_ll).performClick();
        app.run(2000);
        // visibleText puts a row's rank on the line above its title, so "2\n夏日烟火部\n" means that
        // title ranks second.
        assertTrue(app.visibleText(), app.visibleText().contains("2\n夏日烟火部\n"));
        // 美漫: 橡树镇的冒险 has more plays in all, 银河快递员 the better score; no test plays either.
        Tap.text(root, "美漫");
        app.run(1500);
        String all = app.visibleText();
        // Under 美漫 the all-time order puts 橡树镇的冒险 first. 青竹剑心 must not appear, which shows the
        // region filter took effect.
        assertTrue(all, all.contains("1\n橡树镇的冒险\n") && all.contains("2\n银河快递员\n") && !all.contains("青竹剑心"));
        Tap.text(root, "今日榜");
        app.run(1500);
        String today = app.visibleText();
        // The 今日榜 period swaps the top two.
        assertTrue(today, today.contains("1\n银河快递员\n") && today.contains("2\n橡树镇的冒险\n") && !today.contains("青竹剑心"));
    }

    @Test
    public void rankingEndsAtItsLastPageAndScrollsWhileATabLoads() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.rank_ll).performClick();
        app.run(2000);
        View ranking = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RankingFragment).findFirst().get().getView();
        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        // autoLoadMore returns false, so no further page is offered.
        assertFalse("all 12 titles came on the first page", ((SmartRefreshLayout) ranking.findViewById(R.id.refreshLayout)).autoLoadMore());
        Tap.text(main.getWindow().getDecorView(), "今日榜");
        // The scroll happens while the tab's reload is still pending; afterwards the list must
        // still hold exactly 18 items.
        list.scrollBy(0, 3000); // before the tab's answer
        app.run(1500);
        assertEquals("12 titles and 6 ad slots", 18, list.getAdapter().getItemCount());
    }

    @Test
    public void rankingScreenOpensFromTheHeader() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        app.run(2000);
        // 排行榜 is tapped on the launch screen's header, not on the rank_ll tab.
        Tap.text(main.getWindow().getDecorView(), "排行榜");
        RankingActivity ranking = app.runUntil(RankingActivity.class, 3000);
        app.run(1500);
        assertTrue(app.visibleText(), app.visibleText().contains("夏日烟火部"));
        Tap.text(ranking.getWindow().getDecorView(), "筛选");
        app.run(2000);
        // The screen's 筛选 shows its labels, with 科幻 directly above 热血, along with a title from its
        // list.
        assertTrue(app.visibleText(), app.visibleText().contains("科幻\n热血") && app.visibleText().contains("机甲黎明"));
    }
}
