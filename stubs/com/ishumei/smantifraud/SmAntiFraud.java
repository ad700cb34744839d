// Stand-in for Shumei's SmAntiFraud device-id service (not rebuilt): create makes the device id once per install, keeps it in the context's SharedPreferences and answers the registered callback on the main looper.
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Set;
import java.util.UUID;

public final class SmAntiFraud {
    private static volatile IServerSmidCallback serverIdCallback;

    private SmAntiFraud() {
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    /** False, with onError, when no organization is set. */
    public static synchronized boolean create(Context context, SmOption option) {
        IServerSmidCallback callback = serverIdCallback;
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(option.organization)) {
            if (callback != null) {
                main.post(() -> callback.onError(-1));
            }
            return false;
        }
        // The id is made locally; the real SDK gets its id from its servers.
        SharedPreferences prefs = context.getSharedPreferences("smantifraud_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        if (callback != null) {
            String deviceId = id;
            main.post(() -> callback.onSuccess(deviceId));
        }
        return true;
    }

    public interface IServerSmidCallback {
        void onSuccess(String id);

        void onError(int code);
    }

    public static class SmOption {
        public String organization;
        public String appId;
        public String publicKey;
        /** Fields not to collect; the stand-in collects none. */
        public Set<String> notCollect;
    }
}
