// Stand-in for the outside "ys" ad SDK (com.zj.ada.ys), which can't be had here: what com.zj.ada
// (AdLoaderFactory) names of it, and nothing of the SDK's own work.
package com.zj.ada.ys.app;

import android.app.ActivityThread;
import android.app.Application;

/** The SDK's holder of the application, whose class loader AdLoaderFactory loads loaders with. */
public final class EzvizAdDataInstance {
    private EzvizAdDataInstance() {
    }

    /** The Application of this process, or null before it is created. */
    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
