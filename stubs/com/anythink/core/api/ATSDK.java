// Stand-in for the AnyThink (Taku) SDK entry point: keeps the settings the app passes; the stand-in ads log through it.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public final class ATSDK {
    private static volatile boolean networkLogDebug;
    private static volatile int personalizedAdStatus;
    private static volatile String appId;

    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    /**
     * appKey is ignored here, unlike the real SDK, which uses it.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        log("init " + context.getPackageName() + " appId=" + appId);
    }

    public static void start() {
        log("start appId=" + appId);
    }

    static void log(String message) {
        if (networkLogDebug) {
            Log.d("ATSDK", message + " (personalized=" + personalizedAdStatus + ")");
        }
    }
}
