// Stand-in for the Kuaishou ad SDK entry point: init checks the config and answers its start callback on the main looper (fails only without an app id).
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        boolean ok = !TextUtils.isEmpty(sdkConfig.appId);
        if (sdkConfig.debug) {
            Log.d("KsAdSDK", "init " + sdkConfig.appName + " appId=" + sdkConfig.appId
                    + " notification=" + sdkConfig.showNotification + " ok=" + ok);
        }
        KsInitCallback callback = sdkConfig.startCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFail(-1, "appId is empty");
                }
            });
        }
        return ok;
    }
}
