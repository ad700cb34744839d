/*
 * Static wrappers over android.util.Log at debug, info and error level; the error one also logs
 * the throwable's stack trace.
 */
package com.welbetia.sdk.util;

import android.util.Log;

/**
 * SDK 日志，输出到 logcat
 */
public final class Log2 {
    private Log2() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
