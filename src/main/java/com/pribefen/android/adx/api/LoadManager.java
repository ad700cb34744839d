package com.pribefen.android.adx.api;

import com.pribefen.android.adx.core.impl.NativeAdListener;

/**
 * 广告加载与上报入口
 */
public interface LoadManager {
    /**
     * 加载信息流广告，失败时回调 listener.onError
     */
    void loadNativeAd(AdxScene adxScene, NativeAdListener listener);

    /**
     * 批量上报广告事件，各数组按下标一一对应
     *
     * @param type      上报类型（ReportType）
     * @param subType   子类型，可为 null
     * @param scene     广告位 id
     * @param adId      广告 id
     * @param powerAdId 上游广告 id
     */
    void reportAdInfo(String[] type, String[] subType, String[] scene, String[] adId, String[] powerAdId);
}
