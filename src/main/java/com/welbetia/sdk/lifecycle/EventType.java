package com.welbetia.sdk.lifecycle;

/**
 * Events that LaunchTracker judges a launch by: the ad click, the host page's lifecycle after
 * it, and the report that the target app is not installed.
 */
public enum EventType {
    ON_CLICK,
    ON_PAUSE,
    ON_RESUME,
    ON_STOP,
    ON_DESTROY,
    /**
     * UNINSTALL is a report about the target app, not a lifecycle event of the host page.
     */
    UNINSTALL
}
