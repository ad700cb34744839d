/*
 * Keeps download state per apk md5 in one static map that every thread in the process shares.
 */
package com.pribefen.android.adx.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告应用下载状态
 */
public final class DownloadUtils {
    /** apk md5 -> 最近的下载上报类型（ReportType） */
    public static final Map<String, Integer> DOWNLOAD_STATES = new ConcurrentHashMap<>();

    private DownloadUtils() {
    }

    /**
     * 清除下载状态，再次点击时重新下载
     */
    public static void clearDownloadState(String md5) {
        // ConcurrentHashMap rejects null keys, so a null md5 is skipped here instead of throwing.
        if (md5 != null) {
            DOWNLOAD_STATES.remove(md5);
        }
    }
}
