// Stand-in for Android_CN_OAID's DeviceIdentifier: register makes (or finds) the install's OAID up front.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        DeviceID.keptOaid(application);
    }
}
