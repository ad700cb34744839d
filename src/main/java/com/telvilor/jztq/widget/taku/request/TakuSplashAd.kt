/*
 * Wraps an AnyThink splash ad behind the TakuAdCompat contract. load builds or reuses one
 * ATSplashAd, sizes it from the screen, attaches a listener that forwards SDK events to the load
 * callback and simpleCallback, then requests a load. show displays the ad in the given container
 * when the SDK reports it ready; otherwise it only requests another load. The listener callbacks
 * share the showAd flag, which stops later background loads from being reported as fresh results
 * once an ad has been shown. After each show, cachesAd tops up the SDK cache, and destroy detaches
 * listeners and drops the instance.
 */
package com.telvilor.jztq.widget.taku.request

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.telvilor.jztq.ui.base.MyApp
import com.telvilor.jztq.widget.ad.config.AdConfig
import com.telvilor.jztq.widget.ad.config.AdResult
import com.telvilor.jztq.widget.ad.core.Ad
import java.util.HashMap

class TakuSplashAd(override val config: AdConfig) : TakuAdCompat<ATSplashAd>() {

    /**
     * Becomes true on the first onAdShow and goes back to false only on a load timeout or a no-ad
     * error. While it is true, onAdLoaded reports nothing, so refills started by cachesAd stay
     * silent.
     */
    var showAd = false

    override fun load(context: Context, callback: Ad.Callback?) {
        super.load(context, callback)
        // The instance survives repeated loads and is only recreated after destroy has set it to
        // null.
        if (mSplashAd == null) {
            mSplashAd = ATSplashAd(context, config.id, null, 5000)
        }
        val map = HashMap<String, Any>()
        // The side along the orientation is cut to 85% and truncated by toInt. For example,
        // portrait 1080x2400 gives key_width 1080 and key_height 2040, and landscape 2400x1080
        // gives key_width 2040 and key_height 1080.
        if (MyApp.getInstance().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            map["key_width"] = (MyApp.getInstance().resources.displayMetrics.widthPixels * 0.85).toInt()
            map["key_height"] = MyApp.getInstance().resources.displayMetrics.heightPixels
        } else {
            map["key_width"] = MyApp.getInstance().resources.displayMetrics.widthPixels
            map["key_height"] = (MyApp.getInstance().resources.displayMetrics.heightPixels * 0.85).toInt()
        }
        mSplashAd?.setLocalExtra(map)
        mSplashAd?.setAdSourceStatusListener(atAdSourceStatusListenerImpl)
        mSplashAd?.setAdRevenueListener(adRevenueListenerImpl())
        // A new listener is set on every load, so the callback captured here is the one from the
        // latest load call.
        mSplashAd?.setAdListener(object : ATSplashExListener() {
            override fun onDeeplinkCallback(p0: ATAdInfo, p1: Boolean) {
                Log.e(TAG, "onDeeplinkCallback")
            }

            override fun onDownloadConfirm(
                p0: Context,
                p1: ATAdInfo,
                p2: ATNetworkConfirmInfo
            ) {
                Log.e(TAG, "onDownloadConfirm")
            }

            override fun onSplashAdReward(p0: ATAdInfo) {

            }

            // p0 goes into AdResult.Success, and both the load callback and simpleCallback are
            // told only while no ad of this instance has been shown.
            override fun onAdLoaded(p0: Boolean) {
                Log.e(TAG, "onAdLoaded")
                if (!showAd) {
                    completed(AdResult.Success(p0), callback)
                    simpleCallback?.onAdLoaded(this@TakuSplashAd)
                }
            }

            override fun onAdLoadTimeout() {
                Log.e(TAG, "onAdLoadTimeout")
                // Resetting showAd lets the next successful load be reported again.
                showAd = false
                simpleCallback?.onAdLoadedFailed(this@TakuSplashAd, 1001)
            }

            // 加载广告失败
            override fun onNoAdError(p0: AdError?) {
                Log.e(TAG, "onNoAdError")
                // Only reported when the SDK supplies an error object; a null error is just
                // logged.
                p0?.let { simpleCallback?.onAdError(it.code, it.getFullErrorInfo()) }
                showAd = false
            }

            override fun onAdShow(p0: ATAdInfo?) {
                // onShowedAd fires once until showAd is reset, while the cache refill below runs
                // on every show.
                if (!showAd) {
                    p0?.apply { simpleCallback?.onShowedAd(this@TakuSplashAd, this) }
                    showAd = true
                }
                cachesAd()
                Log.e(TAG, "onAdShow")
            }

            override fun onAdClick(p0: ATAdInfo) {
                Log.e(TAG, "onAdClick")
                simpleCallback?.onClicked(this@TakuSplashAd)

            }

            override fun onAdDismiss(p0: ATAdInfo, p1: ATSplashAdExtraInfo) {
                Log.e(TAG, "onAdDismiss")
                simpleCallback?.onAdDismissed(this@TakuSplashAd)
            }

        })
        // Requested after the listener is attached, so load events reach it.
        loadAd()
    }

    private fun loadAd() {
        // Starts a request only when the SDK returns a status saying it is not already loading;
        // with no instance the status is null and nothing happens.
        val currentAdStatusInfo = mSplashAd?.checkAdStatus()
        if (currentAdStatusInfo != null) {
            if (!currentAdStatusInfo.isLoading) {
                mSplashAd?.loadAd()
            }
        }
    }

    private fun getATShowConfig(): ATShowConfig {
        val builder = ATShowConfig.Builder()
        // Every show uses the same scenario id and custom ext string.
        builder.scenarioId("splash_ad_show_1")
        builder.showCustomExt("splash_ad_show_custom_ext")
        return builder.build()
    }

    override fun show(activity: Activity, rootView: ViewGroup) {
        super.show(activity, rootView)
        mSplashAd?.let {
            // When the ad is not ready, nothing is shown on this call; it only starts a load, and
            // show must be called again after onAdLoaded.
            if (isAdReady()) {
                mSplashAd?.show(
                    activity,
                    rootView,
                    null,
                    getATShowConfig()
                )
            } else {
                loadAd()
            }
        }
    }

    override fun adCache(): Int {
        // Returns the number of valid cached ads, or 0 when no instance exists.
        return splashAdCaches()
    }

    private fun isAdReady(): Boolean {
        val adStatusInfo = mSplashAd?.checkAdStatus()
        splashAdCaches()
        //判断广告是否ready
        return adStatusInfo != null && adStatusInfo.isReady
    }

    /**
     * 获取广告缓存
     */
    private fun splashAdCaches(): Int {
        // Each entry is logged, and the returned size is the count of ads the SDK still holds as
        // valid.
        val caches = mSplashAd?.checkValidAdCaches()
        if (caches != null) {
            for (c in caches) {
                Log.e(TAG, "\nCahce detail:$c")
            }
            return caches.size
        }
        return 0
    }

    /**
     * 缓存广告
     */
    private fun cachesAd() {
        if (mSplashAd != null) {
            val caches = mSplashAd?.checkValidAdCaches()
            // Refills after a show: with 0 or 1 valid entries left, a load starts unless one is
            // running; with 2 or more, nothing happens.
            if (caches == null || caches.size <= 1) {
                val status = mSplashAd?.checkAdStatus()
                if (status != null && !status.isLoading) {
                    mSplashAd?.loadAd()
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        mSplashAd?.apply {
            // Listeners are cleared before the reference is dropped so the SDK stops calling into
            // this wrapper; the next load then builds a new ATSplashAd.
            setAdListener(null)
            setAdDownloadListener(null)
            setAdSourceStatusListener(null)
            mSplashAd = null
        }
    }

    /**
     * Null until the first load and again after destroy, so every use goes through safe calls.
     */
    var mSplashAd: ATSplashAd? = null

    companion object {
        const val TAG = "TakuSplashAd"
    }
}
