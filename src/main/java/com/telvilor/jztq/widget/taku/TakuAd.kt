/*
 * Acts as the Taku-backed BaseAd, handing object creation to AdManager.create. init and
 * loadOrCache have empty bodies. The first load overload always builds a fresh Ad and starts its
 * request. The second reuses an existing Ad and requests only when it holds nothing cached.
 */
package com.telvilor.jztq.widget.taku

import android.content.Context
import android.util.Log

import com.telvilor.jztq.widget.ad.BaseAd
import com.telvilor.jztq.widget.ad.config.AdConfig
import com.telvilor.jztq.widget.ad.core.Ad

object TakuAd : BaseAd {
    override fun init(context: Context) {

    }

    override fun loadOrCache(context: Context, config: AdConfig, callback: Ad.Callback?) {

    }

    override fun create(config: AdConfig): Ad {
        return AdManager.create(config)
    }

    override fun load(context: Context, config: AdConfig, callback: Ad.Callback?): Ad {
        val ad = create(config)
        Log.e("TakuAd3","load ad:${config.type.value},caches:${ad.adCache()}")
        ad.load(context, callback)
        return ad
    }

    override fun load(context: Context, takuAd: Ad, callback: Ad.Callback?) {
        val type = takuAd.config.type
        val caches = takuAd.adCache()
        Log.e("TakuAd2","load ad:$type,caches:$caches")
        // Example: adCache() of 2 skips the request and hands the same Ad straight to the
        // callback, while 0 starts load with that callback.
        if (takuAd.adCache() == 0) {
            takuAd.load(context, callback)
        } else {
            callback?.callback(takuAd)
        }
    }

}
