package com.welbetia.sdk.lifecycle;

public final class ResumeDebounceTask implements Runnable {
    public final LaunchTracker monitor;
    public final long resumeTime;

    public ResumeDebounceTask(LaunchTracker monitor, long resumeTime) {
        this.monitor = monitor;
        this.resumeTime = resumeTime;
    }

    /**
     * Fires 500ms after an ON_RESUME held back in state 2. No other event cancelled it, so the
     * resume is recorded, with the time it arrived.
     */
    @Override public final void run() {
        synchronized (this.monitor) {
            this.monitor.resumeDebounce = null;
            // The tracker's pending resume time is cleared. The event is recorded with this task's
            // own copy.
            this.monitor.resumeTime = 0L;
            if (!this.monitor.finished) {
                // The event carries the time the resume arrived, not the time 500ms later when
                // this task fires.
                this.monitor.recordEvent(EventType.ON_RESUME, this.resumeTime);
            }
        }
    }
}
