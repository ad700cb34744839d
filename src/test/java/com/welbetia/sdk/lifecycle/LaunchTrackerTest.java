package com.welbetia.sdk.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LaunchTrackerTest {
    /** "success <delay>" or "failure", in the order the listener heard them. */
    private final List<String> results = new ArrayList<>();

    private LaunchTracker tracker() {
        LaunchTracker tracker = new LaunchTracker();
        // Results keep the order in which the callbacks arrive, which the assertions rely on.
        tracker.listener = new Listener() {
            @Override
            public void onSuccess(long resultDelayMs) {
                results.add("success " + resultDelayMs);
            }

            @Override
            public void onFailure() {
                results.add("failure");
            }
        };
        return tracker;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock and runs any timeouts the tracker posted within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void send(LaunchTracker tracker, EventType... events) {
        for (EventType e : events) tracker.onEvent(e);
    }

    @Test
    public void pageStoppedSoonAfterTheClickIsALaunch() {
        LaunchTracker tracker = tracker();
        send(tracker, EventType.ON_CLICK);
        idle(300);
        send(tracker, EventType.ON_PAUSE);
        idle(900);
        send(tracker, EventType.ON_STOP);
        idle(0);

        // The delay runs from click to stop: 300 + 900 = 1200 ms.
        assertEquals(List.of("success 1200"), results);
        assertEquals("ON_CLICK+0ms -> ON_PAUSE+300ms -> ON_STOP+1200ms", LaunchTracker.describe(tracker));
        // Later events change nothing.
        send(tracker, EventType.ON_RESUME, EventType.UNINSTALL);
        tracker.destroy();
        idle(10_000);
        assertEquals(List.of("success 1200"), results);
    }

    @Test
    public void launchFailsOnTheSequencesTheTrackerNames() {
        // user came straight back: ON_CLICK -> ON_PAUSE -> ON_RESUME (held 500 ms)
        LaunchTracker rejected = tracker();
        send(rejected, EventType.ON_CLICK, EventType.ON_PAUSE, EventType.ON_RESUME);
        // An ON_RESUME counts as a return only after it has held 500 ms: nothing is reported at
        // 499 ms, one failure at 500 ms.
        idle(499);
        assertEquals(List.of(), results);
        idle(1);
        // stopped, but 2 s or more after the click
        LaunchTracker slow = tracker();
        send(slow, EventType.ON_CLICK, EventType.ON_PAUSE);
        // A stop 2,000 ms after the click already counts as too slow.
        idle(2_000);
        send(slow, EventType.ON_STOP);
        // the page was destroyed without a stop
        send(tracker(), EventType.ON_CLICK, EventType.ON_PAUSE, EventType.ON_DESTROY);
        // the target app is not installed
        send(tracker(), EventType.ON_CLICK, EventType.UNINSTALL);
        // destroyed while waiting
        LaunchTracker destroyed = tracker();
        send(destroyed, EventType.ON_CLICK);
        destroyed.destroy();
        idle(0);
        // Each of the five trackers above reported exactly one failure.
        assertEquals(5, results.size());

        // nothing happened within the 5 s after the click
        LaunchTracker silent = tracker();
        send(silent, EventType.ON_CLICK);
        // The 5 s timeout runs from the click: nothing at 4,999 ms, a failure at 5,000 ms.
        idle(4_999);
        assertEquals(5, results.size());
        idle(1);
        assertEquals(List.of("failure", "failure", "failure", "failure", "failure", "failure"), results);
    }

    @Test
    public void briefResumeIsIgnoredAndAPauseWithoutReturnIsALaunch() {
        // an ON_RESUME followed within 500 ms by another event never counts
        LaunchTracker flicker = tracker();
        send(flicker, EventType.ON_CLICK, EventType.ON_PAUSE, EventType.ON_RESUME);
        idle(200);
        // The stop comes 200 ms after the resume, before its 500 ms hold ends. The resume is
        // therefore dropped, and the launch succeeds with the click-to-stop delay of 200 ms.
        send(flicker, EventType.ON_STOP);
        idle(0);
        assertEquals(List.of("success 200"), results);

        // with the pause check on, a pause right after the click that nothing follows for 2 s
        LaunchTracker paused = tracker();
        // The pause check is turned on only in this test. With it on, a pause alone can count as a
        // launch.
        paused.pauseCheckEnabled = true;
        send(paused, EventType.ON_CLICK);
        idle(300);
        send(paused, EventType.ON_PAUSE);
        idle(1_999);
        assertEquals(1, results.size());
        // The success arrives 2 s after the pause and reports 300 ms, the time from click to
        // pause.
        idle(1);
        assertEquals(List.of("success 200", "success 300"), results);
    }
}
