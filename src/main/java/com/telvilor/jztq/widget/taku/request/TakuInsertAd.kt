/*
 * Drives a Taku interstitial through the shared ad contract, using one ATInterstitial per instance
 * that is created and wired on the first load and reused afterwards. Every SDK event reaches a
 * single listener, which completes the callback of the most recent load and forwards load, show
 * and dismiss events to simpleCallback. The showAd flag is shared by those events: it stops a
 * second show report when both the show and video-start events fire, and it keeps refills made
 * while an ad is on screen from being reported as new loads. Requests go through loadAd and
 * cachesAd, which skip loading while a request is already in progress, and show only displays an
 * ad when the SDK reports one as ready.
 */
package com.telvilor.jztq.widget.taku.request

import android.app.Activity
import android.content.Context
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import com.telvilor.jztq.widget.ad.config.AdConfig
import com.telvilor.jztq.widget.ad.config.AdResult
import com.telvilor.jztq.widget.ad.core.Ad

class TakuInsertAd(override val config: AdConfig) : TakuAdCompat<ATInterstitial>() {
    private var mInterstitialAd: ATInterstitial? = null
    /**
     * True from the first show or video-start event of a display until a close, click, video error
     * or load failure clears it.
     */
    private var showAd = false
    /**
     * The callback of the latest load; the listener, set up once, completes this one.
     */
    private var loadCallback: Ad.Callback? = null

    override fun load(context: Context, callback: Ad.Callback?) {
        super.load(context, callback)
        loadCallback = callback
        // The listener is attached only in this branch, so it is set once; later loads only
        // replace loadCallback and request again.
        if (mInterstitialAd == null) {
            mInterstitialAd = ATInterstitial(context, config.id).apply {
                setAdRevenueListener(adRevenueListenerImpl())
            }
            mInterstitialAd?.setAdListener(object : ATInterstitialExListener {
                // Fires for every fill, including refills started by cachesAd, and each time it
                // completes whichever callback the latest load stored.
                override fun onInterstitialAdLoaded() {
                    // 插屏广告加载完成
                    completed(AdResult.Success(1), loadCallback)
                    Log.e("TakuInsertAd", "onInterstitialAdLoaded")
                    // A fill that arrives while an ad is showing is a refill, so onAdLoaded is not
                    // raised for it.
                    if (showAd)
                        return
                    simpleCallback?.onAdLoaded(this@TakuInsertAd)
                }

                override fun onInterstitialAdLoadFail(adError: AdError?) {
                    // 插屏广告加载失败
                    Log.e("TakuInsertAd", "onInterstitialAdLoadFail")
                    // Like a load, a refill that fails while an ad is showing is not reported.
                    if (!showAd) {
                        simpleCallback?.onAdError(adError?.code.toString(), "${adError?.desc}")
                    }
                    // Cleared on both branches, so the next fill is reported as a normal load.
                    showAd = false
                }

                override fun onInterstitialAdClicked(entity: ATAdInfo?) {
                    // 插屏广告被点击
                    Log.e("TakuInsertAd", "onInterstitialAdClicked")
                    // Clearing the flag here means a later show or video-start event of the same
                    // display would be reported again.
                    showAd = false
                }

                override fun onDeeplinkCallback(adsourceInfo: ATAdInfo?, isSuccess: Boolean) {

                }

                override fun onDownloadConfirm(
                    p0: Context?,
                    p1: ATAdInfo?,
                    p2: ATNetworkConfirmInfo?
                ) {

                }

                override fun onInterstitialAdShow(entity: ATAdInfo?) {
                    // 插屏广告展示
                    Log.e("TakuInsertAd", "onInterstitialAdShow")
                    // Runs before the duplicate check, so a refill is considered on every show
                    // event.
                    cachesAd()
                    // Show and video-start can both fire for one display; whichever comes first
                    // reports it and sets the flag, and the other one returns here.
                    if (showAd)
                        return
                    // With no ad info nothing is reported, but the flag is still set, so the other
                    // event stays silent.
                    if (entity != null) {
                        simpleCallback?.onShowedAd(this@TakuInsertAd, entity)
                    }
                    showAd = true
                }

                override fun onInterstitialAdClose(entity: ATAdInfo?) {
                    // 插屏广告关闭
                    showAd = false
                    Log.e("TakuInsertAd", "onInterstitialAdClose")
                    // Reported on every close, and the flag has already been cleared so that the
                    // next display is reported.
                    simpleCallback?.onAdDismissed(this@TakuInsertAd)
                }

                override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {
                    // 插屏视频开始播放
                    Log.e("TakuInsertAd", "onInterstitialAdVideoStart")
                    if (showAd)
                        return
                    if (entity != null) {
                        simpleCallback?.onShowedAd(this@TakuInsertAd, entity)
                    }
                    showAd = true
                }

                override fun onInterstitialAdVideoEnd(entity: ATAdInfo?) {
                    // 插屏视频播放结束
                    Log.e("TakuInsertAd", "onInterstitialAdVideoEnd")
                }

                override fun onInterstitialAdVideoError(adError: AdError?) {
                    // 插屏视频播放出错
                    Log.e("TakuInsertAd", "onInterstitialAdVideoError")
                    showAd = false
                }

                override fun onInterstitialAdReward(entity: ATAdInfo?) {

                }
            })
            mInterstitialAd?.setAdSourceStatusListener(atAdSourceStatusListenerImpl)
        }
        // Runs on every load, the first or a later one; loadAd skips it while a request is in
        // flight.
        loadAd()
    }

    /**
     * 展示广告
     */
    override fun show(activity: Activity) {
        super.show(activity)
        if (mInterstitialAd != null) {
            // When nothing is ready, show only starts a load and displays nothing, so the caller
            // must call show again after the load.
            if (isAdReady()) {
                mInterstitialAd?.show(activity, getATShowConfig()) //展示插屏广告
            } else {
                loadAd()
            }
        }
    }

    /**
     * Readiness comes from the SDK's own ready state, not from a stored value.
     */
    override fun isReady(): Boolean {
        return isAdReady()
    }

    private fun isAdReady(): Boolean {
        return mInterstitialAd?.isAdReady ?: false;
    }

    private fun cachesAd() {
        if (mInterstitialAd != null) {
            val caches = mInterstitialAd?.checkValidAdCaches()
            // A load starts when at most one valid cache is left: with 1 cache or none it loads,
            // and with 2 or more it does not.
            if (caches == null || caches.size <= 1) {
                val adStatusInfo = mInterstitialAd?.checkAdStatus()
                // A null status also skips the load, as does a request that is already in
                // progress.
                if (adStatusInfo != null && !adStatusInfo.isLoading) {
                    mInterstitialAd?.load()
                }
            }
        }
    }

    private fun loadAd() {
        if (mInterstitialAd != null) {
            val adStatusInfo = mInterstitialAd?.checkAdStatus()
            if (adStatusInfo != null && !adStatusInfo.isLoading) {
                mInterstitialAd?.load()
            }
        }
    }

    override fun adCache(): Int {
        // Returns the number of valid SDK caches and logs each one, or 0 before the interstitial
        // exists.
        return insertAdCaches()
    }

    private fun insertAdCaches(): Int {
        val caches = mInterstitialAd?.checkValidAdCaches()
        caches?.forEach {
            Log.e("TakuRewardAd", "\nCahce detail:$it")
        }
        return caches?.size ?: 0
    }

    private fun getATShowConfig(): ATShowConfig {
        val builder = ATShowConfig.Builder()
        // 场景打点Id标识
        builder.scenarioId("INTERSTITIAL_AD_SCENARIO")
        // 场景相关信息, 自定义
        builder.showCustomExt("INTERSTITIAL_AD_SHOW_CUSTOM_EXT")
        return builder.build()
    }

    override fun destroy() {
        // The base cleanup runs first; then every listener is detached so the kept interstitial
        // object no longer calls back into this instance.
        super.destroy()
        if (mInterstitialAd != null) {
            mInterstitialAd?.setAdSourceStatusListener(null)
            mInterstitialAd?.setAdDownloadListener(null)
            mInterstitialAd?.setAdListener(null)
            mInterstitialAd?.setAdMultipleLoadedListener(null)
        }
    }
}
