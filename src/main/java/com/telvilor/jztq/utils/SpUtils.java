package com.telvilor.jztq.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's settings in one SharedPreferences file.
 */
public class SpUtils {
    private static final String NAME = "jztq_config";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; a get right after already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "", so the value can go straight into a request header.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * Same as getString(context, key): a key never holds null, putString(key, null) removes it.
     */
    public static String getStringOrEmpty(Context context, String key) {
        return getString(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    /**
     * The list is kept as JSON, in order.
     */
    public static void putList(Context context, String key, List<String> list) {
        // Gson writes a null list as "null", which getList reads back as null.
        putString(context, key, new Gson().toJson(list));
    }

    /**
     * Null when nothing is stored under the key; otherwise a list the caller may change.
     */
    public static List<String> getList(Context context, String key) {
        // The null default tells a missing key apart from one holding "", which getString(context,
        // key) cannot.
        String json = getString(context, key, null);
        if (json == null) return null;
        // The anonymous TypeToken subclass keeps the List<String> element type for Gson.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void clearData(Context context, String key) {
        // Later reads of the key give their default.
        sp(context).edit().remove(key).apply();
    }
}
