package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.TaskActivity;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Task tab (sign-in, the reward-ad task) and the sign-in centre's make-ups. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private final AppRunner app = new AppRunner();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Steps.server();
        app.launch();
        main = app.runUntil(MainActivity.class, 6000);
        Steps.showTab(app, main, R.id.mine_ll, R.id.task_ll);
    }

    /**
     * Joins the latest dialog's title and content with a space, the form the assertions compare
     * against.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText() + " "
                + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText();
    }

    @Test
    public void signInThenClaimTheRewardAdTask() throws Exception {
        assertEquals("签到", Steps.text(main, R.id.signBt));
        main.findViewById(R.id.signBt).performClick();
        app.run(1500);
        assertEquals("已签到 已获得10金币，记得明天再来哦。", dialogText());
        assertEquals("已签到", Steps.text(main, R.id.signBt));
        // Sign-in gives 10 coins. The ad task adds another 10, which reads back as 20 once the tab
        // reloads.
        assertEquals("10", Steps.text(main, R.id.jinbi));

        main.findViewById(R.id.lookBt2).performClick();
        app.run(2000);
        assertTrue(dialogText(), dialogText().startsWith("已领取"));
        Steps.showTab(app, main, R.id.mine_ll, R.id.task_ll);
        assertEquals("已领取", Steps.text(main, R.id.lookBt2));
        assertEquals("20", Steps.text(main, R.id.jinbi));
    }

    @Test
    public void makeUpsFollowTheirAdUntilTheDailyLimit() throws Exception {
        main.findViewById(R.id.qianBt).performClick();
        TaskActivity task = app.runUntil(TaskActivity.class, 2000);
        app.run(1000);
        // Today's day of the month from the JVM clock decides which cells are open, so the loop
        // bounds follow it.
        int today = LocalDate.now().getDayOfMonth();
        RecyclerView days = task.findViewById(R.id.dateRecyclerView);
        tap(days, today);
        app.run(1000);
        assertTrue(dialogText(), dialogText().startsWith("已签到"));
        // three make-ups a day (fewer early in a month, when fewer past days are open)
        for (int day = today - 1; day >= Math.max(1, today - 3); day--) {
            // On the 10th the loop taps days 9, 8 and 7; on the 2nd it taps only day 1.
            tap(days, day);
            Steps.tapDialog(R.id.sure); // 观看一则广告补签
            app.run(2000);
            assertTrue(day + ": " + dialogText(), dialogText().startsWith("已签到"));
        }
        if (today > 1) { // on the 1st no day before today is open
            // After the loop, one more make-up on day 1 must end in the limit toast rather than a
            // sign-in.
            tap(days, 1);
            Steps.tapDialog(R.id.sure);
            app.run(1000);
            assertEquals("今日已无法补签", ShadowToast.getTextOfLatestToast());
        }
        task.finish();
        Steps.showTab(app, main, R.id.mine_ll, R.id.task_ll);
        // Math.min(3, today - 1) is the count of make-ups used: 3 from the 4th on, and 1 on the
        // 2nd.
        assertEquals("忘记签到？今日补签（" + Math.min(3, today - 1) + "/3）", Steps.text(main, R.id.qianNum));
    }

    private void tap(RecyclerView days, int day) throws Exception {
        app.run(300);
        // Running 300 ms first lets the RecyclerView lay out its holders; position day - 1 is the
        // cell of that day.
        days.findViewHolderForAdapterPosition(day - 1).itemView.performClick();
    }
}
