/*
 * Starts the Taku (AnyThink) SDK and turns an AdConfig into a concrete Taku ad object. initAd sets
 * debug logging and personalized-ad status, then calls init and start. create is a factory keyed
 * on config.type: it logs the type and picks one of five request classes. AppOpen,
 * RewardedInterstitial and any unlisted type all get TakuSplashAd.
 */
package com.telvilor.jztq.widget.taku

import android.content.Context
import android.util.Log

import com.anythink.core.api.ATSDK
import com.telvilor.jztq.widget.ad.config.AdConfig
import com.telvilor.jztq.widget.ad.core.Ad
import com.telvilor.jztq.widget.ad.core.AdType
import com.telvilor.jztq.widget.taku.request.TakuBannerAd
import com.telvilor.jztq.widget.taku.request.TakuInsertAd
import com.telvilor.jztq.widget.taku.request.TakuNativeAd
import com.telvilor.jztq.widget.taku.request.TakuRewardAd
import com.telvilor.jztq.widget.taku.request.TakuSplashAd

import kotlin.jvm.JvmStatic

object AdManager {
    @JvmStatic
    fun initAd(context: Context, appId: String, appKey: String) {
        // Both SDK settings are applied before ATSDK.init, and start runs only after init.
        ATSDK.setNetworkLogDebug(true);
        ATSDK.setPersonalizedAdStatus(1)
        ATSDK.init(context, appId, appKey)
        ATSDK.start()
    }


    public fun create(config: AdConfig): Ad {
        Log.i("create", "Ad Create Config [" + config.type + "]")
        // Example: a Banner config returns TakuBannerAd, and RewardedVideo returns TakuRewardAd.
        return if (config.type == AdType.AppOpen) {
            TakuSplashAd(config)
        } else if (config.type == AdType.Interstitial) {
            TakuInsertAd(config)
        } else if (config.type == AdType.Native) {
            TakuNativeAd(config)
        } else if (config.type == AdType.Banner) {
            TakuBannerAd(config)
        } else if (config.type == AdType.RewardedInterstitial) {
            TakuSplashAd(config)
        } else if (config.type == AdType.RewardedVideo) {
            TakuRewardAd(config)
        } else {
            TakuSplashAd(config)
        }
    }
}
