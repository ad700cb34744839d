/*
 * Tests RewardController, which is reached through getInstance() and so is shared by all tests.
 * Each test registers Request2 objects with a reward strategy and a callback that appends to
 * rewarded, sends RewardEvents through dispatchEvent, and reads the remaining time and state name
 * back. TimedRewardStrategy cases check time spent away after a click. VideoRewardStrategy cases
 * check played time or completion. Every test removes its requests at the end, because
 * registrations stay on the shared controller.
 */
package com.welbetia.sdk.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbetia.sdk.request.Request2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardControllerTest {
    private final RewardController controller = RewardController.getInstance();
    /**
     * Each request is appended here every time its callback fires, so the list's size counts
     * rewards.
     */
    private final List<Request2<?>> rewarded = new ArrayList<>();

    private Request2<Object> register(RewardStrategy strategy) {
        Request2<Object> request = new Request2<>(null);
        // The method reference rewarded::add serves as the reward callback.
        controller.addStrategy(request, strategy, rewarded::add);
        return request;
    }

    private void send(Request2<?> request, RewardEvent... events) {
        for (RewardEvent e : events) controller.dispatchEvent(request, e);
    }

    @Test
    public void timedRewardFiresOnceAfterTheDwellTimeAway() throws Exception {
        Request2<Object> request = register(new TimedRewardStrategy(200));
        send(request, new RewardEvent.ClickEvent(), new RewardEvent.ClickPauseEvent(), new RewardEvent.ClickStopEvent());
        // The test waits in real time so that 250 passes, beyond the 200 required.
        Thread.sleep(250);
        send(request, new RewardEvent.ClickResumeEvent());
        assertEquals(1, rewarded.size());
        // The resume ends the stay, and the request then reports the REWARDED state.
        assertEquals("REWARDED", controller.getStateName(request));

        // A full second round right after the reward adds nothing: a request is rewarded once.
        send(request, new RewardEvent.ClickEvent(), new RewardEvent.ClickPauseEvent(),
                new RewardEvent.ClickStopEvent(), new RewardEvent.ClickResumeEvent());
        assertEquals(1, rewarded.size());
        controller.remove(request);
    }

    @Test
    public void timedRewardCountsOnlyTimeAwayThatPassesTheReturnCheck() throws Exception {
        // Too short away: the time counts but is not enough.
        Request2<Object> shortStay = register(new TimedRewardStrategy(10_000));
        send(shortStay, new RewardEvent.ClickEvent(), new RewardEvent.ClickPauseEvent(),
                new RewardEvent.ClickStopEvent(), new RewardEvent.ClickResumeEvent());
        // Almost no time passed between the events, so nearly all of the 10,000 remain.
        assertTrue(controller.getRemainingTime(shortStay) > 9_000);

        // A pause and resume without onStop and without armResume is dropped.
        Request2<Object> unarmed = register(new TimedRewardStrategy(200));
        send(unarmed, new RewardEvent.ClickEvent(), new RewardEvent.ClickPauseEvent());
        Thread.sleep(250);
        send(unarmed, new RewardEvent.ClickResumeEvent());
        // With no stop and no arming, the resume is dropped, and the full 200 is still owed.
        assertEquals(200, controller.getRemainingTime(unarmed));
        assertEquals("ACTIVE", controller.getStateName(unarmed));

        // Armed within 3 s before the pause, the same stay earns the reward.
        Request2<Object> armed = register(new TimedRewardStrategy(200));
        send(armed, new RewardEvent.ClickEvent());
        // Arming happens after the click and before the pause.
        controller.armPendingResumes(armed);
        send(armed, new RewardEvent.ClickPauseEvent());
        Thread.sleep(250);
        send(armed, new RewardEvent.ClickResumeEvent());

        // Only the armed request was rewarded. The short stay and the unarmed stay were not.
        assertEquals(List.of(armed), rewarded);
        controller.remove(shortStay);
        controller.remove(unarmed);
        controller.remove(armed);
    }

    @Test
    public void videoRewardCountsPlayedTimeAcrossSeeksOrFiresOnCompletion() {
        Request2<Object> byTime = register(new VideoRewardStrategy(10_000));
        // A play position of 3,000 against a target of 10,000 leaves 7,000.
        send(byTime, new RewardEvent.VideoPlayEvent(3_000));
        assertEquals(7_000, controller.getRemainingTime(byTime));
        send(byTime, new RewardEvent.VideoPlayEvent(8_000));
        // At position 8,000, 2,000 is still owed, so no reward yet.
        assertTrue(rewarded.isEmpty());
        // A seek back keeps the 8 s played: 8 s + 2 s reach the 10 s.
        send(byTime, new RewardEvent.VideoPlayEvent(2_000));
        assertEquals(List.of(byTime), rewarded);

        Request2<Object> byCompletion = register(new VideoRewardStrategy(0));
        // A target of 0 makes played time earn nothing, even after 60,000.
        send(byCompletion, new RewardEvent.VideoPlayEvent(60_000));
        assertEquals(1, rewarded.size());
        // Two completion events still give only the single reward.
        send(byCompletion, new RewardEvent.VideoPlayCompleteEvent(), new RewardEvent.VideoPlayCompleteEvent());
        assertEquals(List.of(byTime, byCompletion), rewarded);

        controller.remove(byTime);
        controller.remove(byCompletion);
    }
}
