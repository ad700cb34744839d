package com.telvilor.jztq.utils;

import com.telvilor.jztq.ui.base.MyApp;

import java.util.UUID;

public class EquipmentInfo {
    private static final String KEY = "KEY_DEVICE_UUID";

    /**
     * The id of this installation: made once at random and kept in the settings.
     */
    public static synchronized String getUUID() {
        // The method is synchronized so two first calls cannot each make and store a different id.
        String uuid = SpUtils.getString(MyApp.getInstance(), KEY);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SpUtils.putString(MyApp.getInstance(), KEY, uuid);
        }
        return uuid;
    }
}
