/*
 * Runs 2000 ms after a logged ON_CLICK, ON_PAUSE pair; if nothing followed the pause, the launch
 * counts as successful, with the delay measured up to the pause. It locks the tracker so it cannot
 * interleave with onEvent.
 */
package com.welbetia.sdk.lifecycle;

import java.util.ArrayList;

public final class ResumeTimeoutTask implements Runnable {
    public final LaunchTracker monitor;

    public ResumeTimeoutTask(LaunchTracker monitor) {
        this.monitor = monitor;
    }

    @Override public final void run() {
        synchronized (this.monitor) {
            // Cleared first so that cancelPauseTask, reached through finish, does not try to
            // remove this already-running task.
            this.monitor.pauseTask = null;
            if (!this.monitor.finished) {
                if (this.monitor.state == 2) {
                    EventType eventType = null;
                    if (!monitor.events.isEmpty()) {
                        ArrayList<LaunchTracker.Event> events = this.monitor.events;
                        eventType = events.get(events.size() - 1).type;
                    }
                    EventType previousEvent = this.monitor.previousEvent();
                    // No ON_RESUME followed the pause in time, so the launch counts as successful
                    if (eventType == EventType.ON_PAUSE && previousEvent == EventType.ON_CLICK) {
                        // Computed before finish, because finish calls cancelPauseTask, which
                        // zeroes pauseTime. Example: click at 5000 and pause at 5300 give 300.
                        this.monitor.resultDelay = this.monitor.pauseTime - this.monitor.clickTime;
                        this.monitor.finish();
                    }
                }
            }
            this.monitor.pauseTime = 0L;
        }
    }
}
