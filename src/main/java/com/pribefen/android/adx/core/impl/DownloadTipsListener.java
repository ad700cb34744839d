/*
 * Handles the download tips dialog for one native ad. Progress and state changes are ignored. On
 * dismissal it reports download success and install start, clears the download state stored under
 * the given md5, and then notifies the ad's interaction listener.
 */
package com.pribefen.android.adx.core.impl;

import com.pribefen.android.adx.core.annotate.ReportType;
import com.pribefen.android.adx.core.model.AdxNativeAd;
import com.pribefen.android.adx.download.dialog.DownloadDialogListener;
import com.pribefen.android.adx.utils.DownloadUtils;

public final class DownloadTipsListener implements DownloadDialogListener {
    public final NativeAdImpl nativeAd;
    public final String md5;

    public DownloadTipsListener(NativeAdImpl nativeAd, String md5) {
        this.nativeAd = nativeAd;
        this.md5 = md5;
    }

    @Override
    public final void onDownloadProgress(int contentLength, int totalLength) {
        //do nothing
    }

    @Override
    public final void onStateChanged(boolean isDownload) {
        //do nothing
    }

    @Override
    public final void onDismiss() {
        //提示框关闭：上报事件，清理下载状态并通知监听器
        nativeAd.reportAdInfo(ReportType.DN_SUCCESS, null);
        nativeAd.reportAdInfo(ReportType.DN_INST_START, null);
        DownloadUtils.clearDownloadState(md5);

        // Read into a local once so the null check and the call see the same listener; with no
        // listener set, the reports and state clearing still happen.
        AdxNativeAd.AdInteractionListener listener = nativeAd.interactionListener;
        if (listener != null) {
            listener.onDownloadTipsDismiss();
        }
    }
}
