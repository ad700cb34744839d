package com.pribefen.android.adx.core.model;

import android.content.Context;
import android.view.View;

import com.pribefen.android.adx.api.AdVideoPlayConfig;

/**
 * 信息流广告
 */
public interface AdxNativeAd {
    /**
     * 获取视频广告的播放视图
     */
    View getVideoView(Context context, AdVideoPlayConfig config);

    /**
     * 广告交互回调
     */
    interface AdInteractionListener {
        /** 下载提示框关闭 */
        void onDownloadTipsDismiss();
    }
}
