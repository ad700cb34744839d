package com.welbetia.sdk.lifecycle;

public final class ClickTimeoutTask implements Runnable {
    public final LaunchTracker monitor;

    public ClickTimeoutTask(LaunchTracker monitor) {
        this.monitor = monitor;
    }

    /**
     * Fires timeoutMs after the first ON_CLICK. A launch that no event sequence has decided by
     * then counts as failed.
     */
    @Override public final void run() {
        // The check and the fail run under the tracker's lock, so no other work under that lock
        // runs between them.
        synchronized (this.monitor) {
            // This is cleared first because the task has fired and there is nothing left to
            // cancel.
            this.monitor.clickTimeout = null;
            // Only an unfinished launch still in state 2 fails here. In any other case the timeout
            // does nothing.
            if (!this.monitor.finished && this.monitor.state == 2) {
                this.monitor.fail(FailureReason.FAILED_OTHER,
                        "点击后 " + this.monitor.timeoutMs + "ms 内未确定调起结果");
            }
        }
    }
}
