package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's rows: the 会员 panel, 免责声明, 求番, share, 客服, 常见问题 and 称号. */
@RunWith(RobolectricTestRunner.class)
public class MineRowsTest {
    private final AppRunner app = new AppRunner();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Steps.server();
        app.launch();
        main = app.runUntil(MainActivity.class, 6000);
        showMineTab();
    }

    /** Shows the Mine tab (again), which reloads it from the server. */
    private void showMineTab() throws Exception {
        app.current = main;
        main.findViewById(R.id.home_ll).performClick();
        main.findViewById(R.id.mine_ll).performClick();
        app.run(1500);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void vipPanelShowsItsAdOnlyOnceTheDaysFreePlaysAreUsed() throws Exception {
        main.findViewById(R.id.vip).performClick();
        assertEquals("您的免费次数还有剩余", ShadowToast.getTextOfLatestToast());

        // The day's three free plays: three episodes of a video, each counted before the next is asked for.
        main.startActivity(new Intent(main, VideoPlayDetailsActivity.class)
                .putExtra("detail_link", "https://api.example/site/1/detail/1").putExtra("sourceTitle", "星海旅人")
                .putExtra("id", "1").putExtra("sourceIndex", "0"));
        VideoPlayDetailsActivity details = app.runUntil(VideoPlayDetailsActivity.class, 4000);
        RecyclerView episodes = details.findViewById(R.id.levelRecyclerView);
        for (int i = 1; i <= 3; i++) {
            for (int t = 0; t < 10000 && PlayerControlsTest.playsCounted() < i; t += 200) app.run(200);
            assertEquals(i, PlayerControlsTest.playsCounted());
            if (i < 3) episodes.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        Steps.close(details);
        showMineTab();
        assertEquals("3/3", text(R.id.vipNum));

        main.findViewById(R.id.vip).performClick();
        app.run(2000);
        showMineTab();
        assertEquals("the ad adds a free play on the server", "3/4", text(R.id.vipNum));
    }
}
