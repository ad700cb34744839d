package com.pribefen.android.adx.download.dialog;

/**
 * 下载提示框回调
 */
public interface DownloadDialogListener {
    /** 下载进度 */
    void onDownloadProgress(int contentLength, int totalLength);

    /** 下载状态切换：开始或暂停 */
    void onStateChanged(boolean isDownload);

    /** 提示框关闭 */
    void onDismiss();
}
