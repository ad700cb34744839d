package com.telvilor.jztq.utils;

public class DeviceUtil {

    /**
     * False for a missing id and for the placeholders SDKs hand out when they have none: only
     * zeros and dashes, "unknown" or "null".
     */
    public static boolean isValidIdentity(String id) {
        if (id == null) return false;
        String trimmed = id.trim();
        if (trimmed.isEmpty() || trimmed.equalsIgnoreCase("unknown") || trimmed.equalsIgnoreCase("null")) {
            return false;
        }
        // E.g. "0000-0000" is empty once zeros and dashes go, so false; "00a0" leaves "a", so
        // true.
        return !trimmed.replace("0", "").replace("-", "").isEmpty();
    }
}
