/*
 * Checks paging of the 筛选 tab's grid by counting the page requests logged under the CURL tag. Two
 * pull-ups must fetch pages 2 and 3 once each, and each load must finish in RefreshState.None. A
 * pull-down after them must fetch page 1 a second time and bring the grid back to its first page's
 * 14 items.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.filter.FilterFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import standin.StandinServer;

/** The 筛选 tab's grid. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void pullUpLoadsPageAfterPageAndPullDownRefreshesAfterThem() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.game_ll).performClick();
        app.run(2000);
        // Finds FilterFragment by type among main's fragments.
        FilterFragment filter = (FilterFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterFragment).findFirst().get();
        SmartRefreshLayout list = filter.getView().findViewById(R.id.refreshLayout);
        RecyclerView grid = filter.getView().findViewById(R.id.recyclerView);
        assertEquals("12 titles and 2 ad slots", 14, grid.getAdapter().getItemCount());
        for (int page = 2; page <= 3; page++) {
            assertTrue("pull-up for page " + page, list.autoLoadMore());
            app.run(1500);
            // Exactly one request for each page, so a pull-up must neither repeat a request nor
            // skip one.
            assertEquals(1, requests(page));
            assertEquals(RefreshState.None, list.getState());
        }
        assertTrue("pull-down", list.autoRefresh());
        app.run(2000);
        // Page 1 is asked for twice: once on opening and once on the pull-down.
        assertEquals(2, requests(1));
        assertEquals(14, grid.getAdapter().getItemCount());
    }

    /** How many times the app asked the server for this page of the grid (its request log). */
    private static long requests(int page) {
        // The match includes the comma after the number, so page 1 does not also match a request
        // body with "pageNo":12.
        return ShadowLog.getLogsForTag("CURL").stream()
                .filter(l -> l.msg.contains("/pageFilteringResources") && l.msg.contains("\"pageNo\":" + page + ",")).count();
    }
}
