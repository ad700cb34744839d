/*
 * Holds the ad slot id that goes with ad requests and event reports.
 */
package com.pribefen.android.adx.api;

/**
 * 广告请求场景：广告位
 */
public final class AdxScene {
    /** 广告位 id */
    public final String posId;

    public AdxScene(String posId) {
        this.posId = posId;
    }
}
