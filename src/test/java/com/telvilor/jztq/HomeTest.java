/*
 * Opens the 影视 tab and checks three things: its category tabs come from the server, choosing 日漫
 * replaces the listed titles, and search opens VideoSelectActivity with the shown category's id.
 * It also checks that the reward ad before the search was logged by the server for the signed-in
 * user.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.HomeFragment;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;
import com.telvilor.jztq.ui.base.MyApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 影视 (Home) tab: its category pages come from the server, and its search opens, after an ad, for the category shown. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void server() throws Exception {
        Steps.server();
    }

    @Test
    public void categoryPagesComeFromTheServerAndSearchOpensForTheOneShown() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.video_ll).performClick();
        app.run(2000);
        View home = null;
        // Keeps the view of the last HomeFragment found; if there is none, home stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = f.getView();
        TabLayout pages = home.findViewById(R.id.tabLayout);
        // Tab 2 is 美漫, so the tabs follow the server's order.
        assertEquals("美漫", pages.getTabAt(2).getText().toString());
        pages.getTabAt(1).view.performClick(); // 日漫
        app.run(2000);
        assertTrue(app.visibleText(), app.visibleText().contains("机甲黎明"));
        assertFalse("国漫's titles gone", app.visibleText().contains("星海旅人"));

        home.findViewById(R.id.search).performClick();
        VideoSelectActivity select = app.runUntil(VideoSelectActivity.class, 3000);
        assertEquals("日漫's id", "12", select.getIntent().getStringExtra("id"));
        String user = MyApp.userInfoBean.getData().getId();
        // Scans the server log line by line for an ad record that starts with this user's id
        // followed by a space and carries the jump_to_video_select trigger point.
        assertTrue("its reward ad, as the server recorded it", Steps.logged().lines().anyMatch(l -> l.startsWith("[standin] ad record from user " + user + " ")
                && l.contains("\"triggerPoint\":\"jump_to_video_select\"")));
    }
}
