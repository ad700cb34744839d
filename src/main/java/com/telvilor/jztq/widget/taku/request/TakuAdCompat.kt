package com.telvilor.jztq.widget.taku.request

import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdRevenueListener
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.telvilor.jztq.widget.ad.core.AdCompat

abstract class TakuAdCompat<AD>: AdCompat<AD>() {

    /**
     * An ad counts as ready only while a value is held. TakuInsertAd overrides this to ask the SDK
     * instead.
     */
    override fun isReady(): Boolean {
        return valueOrNull != null
    }

    /**
     * One shared instance per ad object. Only a bidding fill is logged; the other callbacks do
     * nothing.
     */
    val atAdSourceStatusListenerImpl: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adSourceInfo: ATAdInfo?) {
            // 即将尝试请求广告源
        }

        override fun onAdSourceLoadFail(adSourceInfo: ATAdInfo?, atAdError: AdError?) {
            // 广告源广告请求失败
        }

        override fun onAdSourceLoadFilled(adSourceInfo: ATAdInfo?) {
            // 广告源请求成功，获取到广告填充
        }

        override fun onAdSourceBiddingAttempt(adSourceInfo: ATAdInfo?) {
            // 广告源开始请求竞价
        }

        override fun onAdSourceBiddingFilled(adSourceInfo: ATAdInfo?) {
            // 广告源请求竞价成功
            Log.e("atAdSourceStatusListenerImpl", "onAdSourceBiddingFilled")
        }

        override fun onAdSourceBiddingFail(adSourceInfo: ATAdInfo?, atAdError: AdError?) {
            // 广告源请求竞价失败
        }
    }

    /**
     * Each call builds a new listener. publisherRevenue is in units of its currency and is reported
     * in micros with that currency's code, so 2.7 is reported as 2700000 and 0.4 as 400000.
     */
    fun adRevenueListenerImpl(): ATAdRevenueListener = ATAdRevenueListener { atAdInfo ->
        simpleCallback?.onPaidEvent(this, Math.round(atAdInfo.publisherRevenue * 1_000_000), atAdInfo.currency, atAdInfo.ecpmPrecision)
    }


}
