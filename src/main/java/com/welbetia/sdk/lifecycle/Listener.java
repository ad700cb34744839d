/*
 * Receives a tracker's outcome: success with its delay in milliseconds, or failure.
 */
package com.welbetia.sdk.lifecycle;

public interface Listener {
    void onSuccess(long resultDelayMs);

    void onFailure();
}
