// Stand-in for Android_CN_OAID's DeviceID (device-id service, not rebuilt): the OAID is made once per install, kept in the context's SharedPreferences and answered on the main looper.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class DeviceID {
    private DeviceID() {
    }

    /**
     * onOAIDGetError is never called, unlike the real library on unsupported devices.
     */
    public static void getOAID(Context context, IGetter getter) {
        String oaid = keptOaid(context);
        new Handler(Looper.getMainLooper()).post(() -> getter.onOAIDGetComplete(oaid));
    }

    static synchronized String keptOaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("oaid_stub", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        return oaid;
    }
}
