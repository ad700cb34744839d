// Stand-in for Umeng's UMConfigure (analytics, not rebuilt): init after the policy grant makes the UMID once per install and keeps it in the context's SharedPreferences; getOaid answers a kept id on the main looper.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean policyGranted;
    private static volatile boolean initialized;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Collects nothing until the policy is granted. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (!policyGranted) {
            Log.i("UMConfigure", "init skipped: policy not granted");
            return;
        }
        keptId(context, "umid");
        initialized = true;
        Log.i("UMConfigure", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    /** Null until init has run with the policy granted. */
    public static String getUMIDString(Context context) {
        return initialized ? keptId(context, "umid") : null;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        // This id is random, made once per install and kept in preferences, unlike Umeng's
        // getOaid, which answers the OAID the device's system reports.
        String oaid = keptId(context, "oaid");
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid));
    }

    private static synchronized String keptId(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_stub_ids", Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
