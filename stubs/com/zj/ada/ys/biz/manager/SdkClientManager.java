// Stand-in for the outside "ys" ad SDK (com.zj.ada.ys), which can't be had here: what com.zj.ada
// (AdLoaderFactory) names of it, and nothing of the SDK's own work.
package com.zj.ada.ys.biz.manager;

/** The SDK's client manager; AdLoaderFactory reads the singleton when a load fails. */
public final class SdkClientManager {
    public static final SdkClientManager instance = new SdkClientManager();

    private SdkClientManager() {
    }
}
