package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.StoreActivity;
import com.telvilor.jztq.ui.dialog.MainAdsDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandinServer;

/** The store: VIP days for gold coins, refused without enough, then shown on the Mine tab and at the next start. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Before
    public void server() throws Exception {
        StandinServer.start();
    }

    @Test
    public void exchangeRefusedWithoutCoinsGrantedAfterSignInAndVipSkipsTheAdsDialog() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        app.run(1000);
        // The number of ads dialogs so far is kept so the second launch can be checked to add
        // none.
        long adsDialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MainAdsDialog).count();
        assertEquals("a new user meets the watch-ads dialog", 1, adsDialogs);

        StoreActivity store = exchange(app, main);
        // Without coins only the success toast is ruled out, and the VIP field must still read as
        // no membership.
        assertNotEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("无会员", Steps.text(store, R.id.vip));

        store.onBackPressed();
        app.current = main;
        main.findViewById(R.id.task_ll).performClick();
        app.run(1500);
        main.findViewById(R.id.signBt).performClick();
        app.run(1000);
        store = exchange(app, main);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The sign-in reward pays for the package exactly, leaving zero coins, and the VIP field
        // turns into a membership line.
        assertEquals("0", Steps.text(store, R.id.gold));
        assertTrue(Steps.text(store, R.id.vip), Steps.text(store, R.id.vip).startsWith("会员："));

        store.onBackPressed();
        app.current = main;
        main.findViewById(R.id.home_ll).performClick();
        // Switching to home and back to Mine shows the tab again, which reloads its coins and VIP
        // state from the server.
        main.findViewById(R.id.mine_ll).performClick();
        app.run(1500);
        assertEquals("金币：0", Steps.text(main, R.id.gold));
        assertEquals("已完成", Steps.text(main, R.id.vipNum));

        AppRunner again = new AppRunner();
        // launchWithAdsGate forces statusType "3" while launching, yet a VIP must still land on
        // MainActivity rather than the gate.
        Steps.launchWithAdsGate(again);
        assertTrue("no watch-ads gate for a VIP", again.current instanceof MainActivity);
        again.run(1000);
        assertEquals("no watch-ads dialog for a VIP", adsDialogs,
                ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MainAdsDialog).count());
    }

    /** Mine tab → 商城 → 兑换 → confirm, with the first package preselected. */
    private static StoreActivity exchange(AppRunner app, MainActivity main) throws Exception {
        main.findViewById(R.id.mine_ll).performClick();
        app.run(500);
        main.findViewById(R.id.shangcheng).performClick();
        StoreActivity store = app.runUntil(StoreActivity.class, 2000);
        app.run(1500);
        store.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        app.run(1500);
        return store;
    }
}
