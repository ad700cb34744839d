/*
 * Robolectric tests drive the app from launch to the video search screen and check keyword search,
 * picking a source, the 求番 request and unlocking a locked source. Before each test, Steps.server()
 * runs and the test builds a fresh AppRunner. open() and the last test wait with runUntil for each
 * activity and then let more time run so the screens can load. search() fills the keyword, taps
 * search, accepts the ad prompt through its button1 and hands back whichever dialog is latest once
 * the wait ends.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.UnlockAdsDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The video search screen, opened from the DongMan tab's search bar: keyword searches, 求番 and a locked source unlocked by its ad. */
@RunWith(RobolectricTestRunner.class)
public class VideoSelectTest {
    @Before
    public void server() throws Exception {
        // @Before repeats this setup before every test, so no test depends on server state left by
        // another.
        Steps.server();
    }

    /**
     * Launches the app and runs until MainActivity appears, with a bound of 6000. It lets 2000
     * more run, taps the main screen's search bar, and runs until VideoSelectActivity appears,
     * with a bound of 2000. A further 1000 lets the search screen fill its lists before the caller
     * touches them.
     */
    private static VideoSelectActivity open(AppRunner app) throws Exception {
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        app.run(2000);
        main.findViewById(R.id.search).performClick();
        VideoSelectActivity select = app.runUntil(VideoSelectActivity.class, 2000);
        app.run(1000);
        return select;
    }

    /** Types the keyword, taps 搜索, and watches the ad the search asks for. */
    private static Dialog search(AppRunner app, VideoSelectActivity select, String keyword) throws Exception {
        ((EditText) select.findViewById(R.id.search_et)).setText(keyword);
        select.findViewById(R.id.search).performClick();
        // The latest dialog right after the tap is taken to be the ad prompt the search raises.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        app.run(3000);
        // Callers use the returned dialog only for a keyword with no results, where it is the
        // not-found dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void keywordFindsResultsOrTheNotFoundDialogAndAnEmptyOneIsRefused() throws Exception {
        AppRunner app = new AppRunner();
        VideoSelectActivity select = open(app);
        // Tapping search with the field still empty must be refused before any ad is asked for.
        select.findViewById(R.id.search).performClick();
        assertEquals("请输入至少两个关键字", ShadowToast.getTextOfLatestToast());
        // A null latest dialog is also not an UnlockAdsDialog, so this passes whether no dialog
        // opened or only some other one did.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UnlockAdsDialog);

        search(app, select, "星海");
        // The visible text is passed as the failure message, so a failing run shows what the
        // screen held.
        assertTrue(app.visibleText(), app.visibleText().contains("主演：林远,苏晴"));

        // This keyword is expected to match nothing on the test server.
        Dialog notFound = search(app, select, "不存在的番");
        assertTrue(notFound.isShowing());
        assertNotNull(Tap.find(notFound.getWindow().getDecorView(), "未找到相关资源"));
    }

    @Test
    public void sourcePickedForATypedKeywordShowsItsResultsAndKeepsTheKeyword() throws Exception {
        AppRunner app = new AppRunner();
        VideoSelectActivity select = open(app);
        ((EditText) select.findViewById(R.id.search_et)).setText("星海");
        // Picking a source runs a search for the keyword already typed, with no tap on the search
        // button.
        select.findViewById(R.id.changeSource).performClick();
        app.run(200);
        ((RecyclerView) select.findViewById(R.id.labelRecyclerView)).getChildAt(0).performClick();
        app.run(3000);
        assertTrue(app.visibleText(), app.visibleText().contains("主演：林远,苏晴"));
        // Once results show, the hot and history panel is expected to be hidden.
        assertFalse("the hot and history panel gives way", select.findViewById(R.id.hotHistoryLl).isShown());
        assertEquals("the keyword is in the history", 1, ((RecyclerView) select.findViewById(R.id.historyRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void qiufanReachesTheServerAfterAnAd() throws Exception {
        AppRunner app = new AppRunner();
        VideoSelectActivity select = open(app);
        select.findViewById(R.id.qiufan).performClick();
        Dialog qiufan = ShadowDialog.getLatestDialog();
        ((EditText) qiufan.findViewById(R.id.content)).setText("天空之城");
        qiufan.findViewById(R.id.sure).performClick();
        app.run(2000);
        // The user id is read after the flow has run, so it is the id of the user who sent the
        // request.
        String user = MyApp.userInfoBean.getData().getId();
        assertTrue(Steps.logged().contains("[standin] 求番 from user " + user + ": 天空之城"));
        assertEquals("求番成功，我们尽快为您找到此资源", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedSourceUnlocksAfterOneAd() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        // Unlike open(), this test taps home_ll first before opening search from the main screen.
        main.findViewById(R.id.home_ll).performClick();
        app.run(1000);
        main.findViewById(R.id.search).performClick();
        VideoSelectActivity select = app.runUntil(VideoSelectActivity.class, 2000);
        app.run(1500);
        RecyclerView sources = select.findViewById(R.id.labelRecyclerView);
        // The second source item is the one expected to be locked; its lock icon is also the tap
        // target.
        View lock = sources.getChildAt(1).findViewById(R.id.lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        app.run(3000);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        // The child view is looked up again, not reused from before, so the check sees the item as
        // it stands after the unlock.
        assertEquals(View.GONE, sources.getChildAt(1).findViewById(R.id.lock).getVisibility());
    }
}
