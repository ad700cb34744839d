/*
 * Prints the stack trace of a non-null Throwable, either to standard error or to the Android error
 * log under one fixed tag; a null argument does nothing.
 */
package com.kwad.sdk.pngencrypt.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class PngLogger {
    private static final String TAG = "PngEncrypt";

    /**
     * 只打印异常堆栈
     */
    public static void printStackTraceOnly(final Throwable e) {
        if (null != e) {
            e.printStackTrace();
        }
    }

    /**
     * 以错误级别记录异常
     */
    public static void printStackTrace(final Throwable e) {
        if (null != e) {
            Log.e(TAG, e.toString(), e);
        }
    }
}
