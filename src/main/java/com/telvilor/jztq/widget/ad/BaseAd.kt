/*
 * Defines what an ad provider offers: init, creating an Ad from an AdConfig, loading by config,
 * load-or-cache, and loading an existing Ad, each reporting through Ad.Callback. The companion
 * adds static-callable extensions that wrap a Kotlin lambda or a nullable callback into an
 * Ad.Callback and forward to the member loads.
 */
package com.telvilor.jztq.widget.ad

import android.content.Context
import com.telvilor.jztq.widget.ad.config.AdConfig
import com.telvilor.jztq.widget.ad.core.Ad
import kotlin.jvm.JvmStatic

interface BaseAd {

    /**
     * 初始化
     */
    fun init(context: Context)

    /**
     * 创建广告
     */
    fun create(config: AdConfig): Ad

    /**
     * 加载广告
     */
    fun load(context: Context, config: AdConfig, callback: Ad.Callback?): Ad?

    /**
     * 加载广告
     */
    fun loadOrCache(context: Context, config: AdConfig, callback: Ad.Callback?)

    /**
     * 加载或展示广告
     */
    fun load(context: Context, takuAd: Ad, callback: Ad.Callback?)


    companion object {
        @JvmStatic
        fun BaseAd.load(ctx: Context, config: AdConfig, callback: (Ad) -> Unit): Ad? {
            // Kotlin resolves members before extensions, so this calls the interface's own load,
            // not this extension.
            return load(ctx, config, object : Ad.Callback {
                override fun callback(ad: Ad) {
                    callback(ad)
                }
            })
        }

        @JvmStatic
        fun BaseAd.load(ctx: Context, takuAd: Ad, callback: (Ad) -> Unit) {
            load(ctx, takuAd, object : Ad.Callback {
                override fun callback(ad: Ad) {
                    callback(ad)
                }
            })
        }

        @JvmStatic
        fun BaseAd.load(ctx: Context, config: AdConfig, callback: Ad.Callback?): Ad? {
            return load(ctx, config, object : Ad.Callback {
                override fun callback(ad: Ad) {
                    // A null callback still produces a wrapper that simply drops the result, so
                    // the member always receives a non-null callback.
                    callback?.callback(ad)
                }
            })
        }
    }

}
