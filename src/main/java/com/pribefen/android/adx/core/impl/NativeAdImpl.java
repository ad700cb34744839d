/*
 * Binds one loaded native ad's material and slot to its LoadManager, so single events can go out
 * through the batch report call.
 */
package com.pribefen.android.adx.core.impl;

import com.pribefen.android.adx.api.AdxScene;
import com.pribefen.android.adx.api.LoadManager;
import com.pribefen.android.adx.core.annotate.ReportType;
import com.pribefen.android.adx.core.model.AdxNativeAd;
import com.pribefen.android.adx.core.model.ApiBean;

/**
 * 已加载的信息流广告：物料、所属广告位，事件经 LoadManager 上报
 */
public class NativeAdImpl {
    public final LoadManager loadManager;
    public final AdxScene scene;
    public final ApiBean api;
    public AdxNativeAd.AdInteractionListener interactionListener;

    public NativeAdImpl(LoadManager loadManager, AdxScene scene, ApiBean api) {
        this.loadManager = loadManager;
        this.scene = scene;
        this.api = api;
    }

    /**
     * 上报本广告的一个事件
     */
    public void reportAdInfo(@ReportType int type, String subType) {
        // Each value is wrapped in a one-element array so the index-aligned batch arrays keep
        // equal lengths; type 3, for example, is sent as "3".
        loadManager.reportAdInfo(new String[]{String.valueOf(type)}, new String[]{subType},
                new String[]{scene.posId}, new String[]{api.adId}, new String[]{api.powerAdId});
    }
}
