/*
 * Tests the rows of the Mine tab, each starting from a launched MainActivity with that tab shown.
 * A test clicks one row and checks the toast, dialog, started activity or screen text it leads to.
 * The vip test plays three episodes through VideoPlayDetailsActivity, counting each one with
 * PlayerControlsTest.playsCounted, until the day's count reads 3/3. The vip row then shows its ad,
 * and the count becomes 3/4. Other tests read MyApp's cached user and config, either to build
 * expected text or to change the config in the middle of the test.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.activity.mine.ChenghaoActivity;
import com.telvilor.jztq.ui.activity.mine.ProblemActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.QiufanDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's rows: the 会员 panel, 免责声明, 求番, share, 客服, 常见问题 and 称号. */
@RunWith(RobolectricTestRunner.class)
public class MineRowsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own runner and
     * MainActivity.
     */
    private final AppRunner app = new AppRunner();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Steps.server();
        app.launch();
        main = app.runUntil(MainActivity.class, 6000);
        // Shows the Mine tab by passing through home first; later steps use the same pair of tabs
        // to show it again after other screens.
        Steps.showTab(app, main, R.id.home_ll, R.id.mine_ll);
    }

    @Test
    public void vipPanelShowsItsAdOnlyOnceTheDaysFreePlaysAreUsed() throws Exception {
        main.findViewById(R.id.vip).performClick();
        // Before any play has been counted, the vip row gives only this toast.
        assertEquals("您的免费次数还有剩余", ShadowToast.getTextOfLatestToast());

        // The day's three free plays: three episodes of a video, each counted before the next is asked for.
        main.startActivity(new Intent(main, VideoPlayDetailsActivity.class)
                .putExtra("detail_link", "https://api.example/site/1/detail/1").putExtra("sourceTitle", "星海旅人")
                .putExtra("id", "1").putExtra("sourceIndex", "0"));
        VideoPlayDetailsActivity details = app.runUntil(VideoPlayDetailsActivity.class, 4000);
        RecyclerView episodes = details.findViewById(R.id.levelRecyclerView);
        for (int i = 1; i <= 3; i++) {
            // Polls in 200 ms steps for up to 10 s until the i-th openPlay success is logged. The
            // assertion then demands exactly i, so a doubled count fails.
            for (int t = 0; t < 10000 && PlayerControlsTest.playsCounted() < i; t += 200) app.run(200);
            assertEquals(i, PlayerControlsTest.playsCounted());
            // Adapter position i is episode i + 1, so after episodes 1 and 2 this asks for 2 and
            // 3; after the third play nothing more is clicked.
            if (i < 3) episodes.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        Steps.close(details);
        Steps.showTab(app, main, R.id.home_ll, R.id.mine_ll);
        // Three plays used out of three allowed; the check after the ad expects the second number
        // to grow to 4.
        assertEquals("3/3", Steps.text(main, R.id.vipNum));

        main.findViewById(R.id.vip).performClick();
        app.run(2000);
        Steps.showTab(app, main, R.id.home_ll, R.id.mine_ll);
        assertEquals("the ad adds a free play on the server", "3/4", Steps.text(main, R.id.vipNum));
    }

    @Test
    public void disclaimerShowsItsStatement() {
        // Clicks the disclaimer row.
        main.findViewById(R.id.mianze).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("免责声明", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The dialog body must equal the string resource prompt8 exactly, not just contain it.
        assertEquals(main.getString(R.string.prompt8), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void qiufanRefusesAnEmptyNameThenSendsOneAfterItsAd() throws Exception {
        main.findViewById(R.id.qiufan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QiufanDialog);
        // With the name box empty, sure only toasts, and the dialog must stay open.
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("请输入番名", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.content)).setText(" 月下茶话 ");
        dialog.findViewById(R.id.sure).performClick();
        app.run(2000);
        // The logged request names the user's id, so the expected line is built from MyApp's
        // cached user rather than written out.
        String user = MyApp.userInfoBean.getData().getId();
        assertTrue(Steps.logged().contains("[standin] 求番 from user " + user + ": 月下茶话\n"));
        assertEquals("求番成功，我们尽快为您找到此资源", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheAppsLinkInAChooser() {
        main.findViewById(R.id.share).performClick();
        // The chooser is the next activity started from main; the actual send intent is carried
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the ending is checked: a blank line and then the address, so the text before it may
        // vary.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nhttps://admin.example/"));
    }

    @Test
    public void kefuWithoutAnAddressSaysSoAndWithOneOpensItsPage() throws Exception {
        main.findViewById(R.id.kefu).performClick();
        // With no service address in the config, the row only toasts.
        assertEquals("暂无客服，请稍后再试。", ShadowToast.getTextOfLatestToast());

        // The operator's config gives an address (serviceUrl; jumpType 2: the app's web page), as launchWithAdsGate turns its gate on.
        MyApp.allConfigData.getData().getSys().getComplaintConfig().setServiceUrl("https://api.example/kefu");
        main.findViewById(R.id.kefu).performClick();
        // Writing the address straight into the cached config makes the same row open WebActivity
        // with it as the url extra.
        WebActivity web = app.runUntil(WebActivity.class, 2000);
        assertEquals("https://api.example/kefu", web.getIntent().getStringExtra("url"));
        assertTrue(app.visibleText(), app.visibleText().contains("在线客服"));
    }

    @Test
    public void faqListsTheServersQuestions() throws Exception {
        main.findViewById(R.id.changjian).performClick();
        app.runUntil(ProblemActivity.class, 2000);
        app.run(1500);
        String text = app.visibleText();
        // Both a question and an answer from the server's list must be on screen.
        assertTrue(text, text.contains("为什么搜不到想看的番？") && text.contains("金币可在商城兑换会员天数，签到和完成任务都能获得金币。"));
    }

    @Test
    public void titlesPageListsTheTitles() throws Exception {
        main.findViewById(R.id.chenghao).performClick();
        app.runUntil(ChenghaoActivity.class, 2000);
        String text = app.visibleText();
        // The page must show its heading and at least the 7-day title line.
        assertTrue(text, text.contains("称号获取") && text.contains("7天：番境学徒"));
    }
}
