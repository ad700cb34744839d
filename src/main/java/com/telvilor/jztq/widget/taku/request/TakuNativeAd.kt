/*
 * Loads and shows Taku native ads through the ATNative SDK. Requests for one placement id run one
 * at a time across all instances: each instance joins a shared per-placement queue, and
 * dispatchNext starts the next request only after the previous one reports loaded or failed. If
 * show() finds no ad, it stores the target view as pendingRootView and polls every 300 ms for the
 * SDK's cached ad, re-queueing loads until an ad arrives or the retries run out. Once an ad is
 * held it is rendered into the view and its event listeners report impressions back through
 * simpleCallback.
 */
package com.telvilor.jztq.widget.taku.request

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativeView
import com.anythink.nativead.api.NativeAd
import com.telvilor.jztq.widget.ad.config.AdConfig
import com.telvilor.jztq.widget.ad.core.Ad
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class TakuNativeAd(override val config: AdConfig) : TakuAdCompat<NativeAd>() {

    private var mNativeAd: NativeAd? = null
    private var mATNative: ATNative? = null
    private var showAd: Boolean = false // 标记视频是否在播放
    /**
     * Non-null only while a show() waits for an ad. Rendering, running out of retries and destroy
     * all clear it.
     */
    private var pendingRootView: ViewGroup? = null
    /**
     * Counts retryRunnable passes since the last startRetry, and is reset to 0 whenever an ad is
     * taken.
     */
    private var retryCount = 0

    companion object {
        private const val TAG = "TakuNativeAd"
        private val mainHandler = Handler(Looper.getMainLooper())
        private const val MAX_RETRY = 50
        private const val RETRY_DELAY = 300L

        // 同一 placement 串行加载
        private val loadingMap = ConcurrentHashMap<String, Boolean>()
        /**
         * Queues of instances waiting to request, keyed by placement id. Together with loadingMap,
         * this is state shared by every TakuNativeAd.
         */
        private val loadQueueMap = ConcurrentHashMap<String, ConcurrentLinkedQueue<TakuNativeAd>>()

        private fun dispatchNext(feedId: String) {
            // A request for this placement is already in flight. Its load or fail callback clears
            // the flag and calls dispatchNext again.
            if (loadingMap[feedId] == true) return

            val ad = loadQueueMap[feedId]?.poll() ?: return
            // Instances that already hold an ad are dropped from the queue without a request, and
            // the next one is tried.
            if (ad.mNativeAd != null) {
                dispatchNext(feedId)
                return
            }

            // The flag is set before the request starts, so a dispatchNext reached again during
            // the call cannot start a second request for the same placement.
            loadingMap[feedId] = true
            ad.mATNative?.makeAdRequest()
        }
    }

    override fun load(context: Context, callback: Ad.Callback?) {
        super.load(context, callback)
        Log.e(TAG, "load")
        mATNative = ATNative(context, config.id, null)
        initATNative(context, mATNative)
        requestLoad()
    }

    /**
     * The width and height go only to the base class; the SDK's local extra size still comes from
     * the screen width in initATNative.
     */
    override fun load(context: Context, width: Int, height: Int, callback: Ad.Callback?) {
        super.load(context, width, height, callback)
        mATNative = ATNative(context, config.id, null)
        initATNative(context, mATNative)
        requestLoad()
    }

    private fun initATNative(context: Context, atNative: ATNative?) {
        atNative?.setAdSourceStatusListener(atAdSourceStatusListenerImpl)
        val localExtra = HashMap<String, Any>()
        val widthPixels = context.resources.displayMetrics.widthPixels
        localExtra["key_width"] = widthPixels
        // The height is three quarters of the screen width, so a 1080 px wide screen gives 1080 ×
        // 810.
        localExtra["key_height"] = widthPixels * 3 / 4
        atNative?.setLocalExtra(localExtra)
        atNative?.setAdListener(object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                Log.e(TAG, "onNativeAdLoaded")
                // The placement is released and the queue advanced before this instance handles
                // its own result, so other waiting instances are not held up by rendering.
                loadingMap[config.id] = false
                dispatchNext(config.id)
                onAdReady()
            }

            override fun onNativeAdLoadFail(adError: AdError) {
                Log.e(TAG, "onNativeAdLoadFail ${adError.fullErrorInfo}")
                loadingMap[config.id] = false
                dispatchNext(config.id)
                // After a failure this instance joins the queue again after RETRY_DELAY (300 ms),
                // but only while show() waits for an ad: the retry chain bounds that wait with
                // MAX_RETRY, and destroy ends it.
                mainHandler.postDelayed({
                    if (pendingRootView != null) {
                        enqueueLoad()
                        dispatchNext(config.id)
                    }
                }, RETRY_DELAY)
            }
        })
    }

    private fun onAdReady() {
        // A waiting show() takes the ad and renders it at once. Without one, the plain load path
        // only reports onAdLoaded.
        if (pendingRootView != null) {
            val nativeAd = mATNative?.getNativeAd(getATShowConfig())
            if (nativeAd != null) {
                mNativeAd = nativeAd
                retryCount = 0
                val rootView = pendingRootView
                pendingRootView = null
                // Leaving the queue keeps a stale entry from starting another request for an
                // instance that already has its ad.
                dequeueLoad()
                renderAd(rootView)
            } else {
                startRetry()
            }
        } else {
            simpleCallback?.onAdLoaded(this)
        }
    }

    private fun requestLoad() {
        enqueueLoad()
        dispatchNext(config.id)
    }

    private fun enqueueLoad() {
        val key = config.id
        val queue = loadQueueMap.getOrPut(key) { ConcurrentLinkedQueue() }
        // The retry loop calls this every 300 ms, so the contains check keeps one entry per
        // instance.
        if (!queue.contains(this)) queue.add(this)
    }

    private fun dequeueLoad() {
        loadQueueMap[config.id]?.remove(this)
    }

    /**
     * True while an ad is held to render, or the SDK has one ready: taking the only cached ad with
     * getNativeAd leaves the SDK's status not ready.
     */
    private fun isAdReady(): Boolean {
        return mNativeAd != null || mATNative?.checkAdStatus()?.isReady == true
    }

    private fun startRetry() {
        // Any earlier polling is cancelled and the count reset, so each wait gets a full window of
        // retries.
        mainHandler.removeCallbacks(retryRunnable)
        retryCount = 0
        mainHandler.postDelayed(retryRunnable, RETRY_DELAY)
    }

    private val retryRunnable = object : Runnable {
        override fun run() {
            val atNative = mATNative ?: return
            val rootView = pendingRootView ?: return
            // Another path already took an ad for this instance, so the waiting state is dropped
            // and polling stops.
            if (mNativeAd != null) {
                pendingRootView = null
                return
            }

            val nativeAd = atNative.getNativeAd(getATShowConfig())
            if (nativeAd != null) {
                mNativeAd = nativeAd
                retryCount = 0
                pendingRootView = null
                dequeueLoad()
                renderAd(rootView)
                return
            }

            enqueueLoad()
            dispatchNext(config.id)
            retryCount++

            if (retryCount <= MAX_RETRY) {
                mainHandler.postDelayed(this, RETRY_DELAY)
            } else {
                retryCount = 0
                pendingRootView = null
                dequeueLoad()
                simpleCallback?.onAdLoadedFailed(this@TakuNativeAd, -1)
            }
        }
    }

    override fun show(activity: Activity, rootView: ViewGroup) {
        super.show(activity, rootView)
        Log.e(TAG, "show")
        // show() can run without a prior load. The SDK object is then built from the activity.
        if (mATNative == null) {
            mATNative = ATNative(activity, config.id, null)
            initATNative(activity, mATNative)
        }

        // An ad held from an earlier load or show is reused without asking the SDK again.
        if (mNativeAd != null) {
            renderAd(rootView)
            return
        }

        val cachedAd = mATNative?.getNativeAd(getATShowConfig())
        if (cachedAd != null) {
            mNativeAd = cachedAd
            retryCount = 0
            dequeueLoad()
            renderAd(rootView)
        } else {
            pendingRootView = rootView
            requestLoad()
            startRetry()
        }
    }

    // 渲染并绑定广告
    private fun renderAd(rootView: ViewGroup?) {
        // Any other view type returns here without setting pendingRootView, so nothing waits or
        // retries.
        if (rootView == null || rootView !is ATNativeView) return

        // The held ad is preferred. Otherwise the SDK's cached ad is taken, which consumes it from
        // the cache.
        val nativeAd = mNativeAd ?: mATNative?.getNativeAd(getATShowConfig())
        if (nativeAd == null) {
            pendingRootView = rootView
            requestLoad()
            startRetry()
            return
        }

        mNativeAd = nativeAd
        mNativeAd?.setAdRevenueListener(adRevenueListenerImpl())
        mNativeAd?.setNativeEventListener(object : ATNativeEventExListener {
            override fun onDeeplinkCallback(adView: ATNativeAdView?, info: ATAdInfo?, status: Boolean) {
                Log.e(TAG, "onDeeplinkCallback")
            }

            override fun onAdImpressed(view: ATNativeAdView?, entity: ATAdInfo?) {
                Log.e(TAG, "onAdImpressed")
                // Video start also sets showAd, so onShowedAd is reported only when neither an
                // earlier impression nor a playing video set the flag. A video end clears it
                // again.
                if (!showAd) {
                    entity?.let { simpleCallback?.onShowedAd(this@TakuNativeAd, it) }
                    showAd = true
                }
            }

            override fun onAdClicked(view: ATNativeAdView?, entity: ATAdInfo?) {
                Log.e(TAG, "onAdClicked")
            }

            override fun onAdVideoStart(p0: ATNativeAdView?) {
                Log.e(TAG, "onAdVideoStart")
                showAd = true
            }

            override fun onAdVideoEnd(p0: ATNativeAdView?) {
                Log.e(TAG, "onAdVideoEnd")
                showAd = false
            }

            override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
                Log.e(TAG, "onAdVideoProgress")
            }

            override fun onAdActReward(p0: ATAdInfo?, p1: Int) {
                // do nothing
            }

            override fun onAdActRewardSuccess(p0: ATAdInfo?) {
                // do nothing
            }
        })

        val nativeAdView = rootView as ATNativeAdView
        // Views left from an earlier render are removed before the new ad is bound.
        nativeAdView.removeAllViews()
        mNativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                // Closing through the dislike button only empties the container; the held ad stays
                // set.
                nativeAdView?.removeAllViews()
            }
        })

        // The ad held above counts as ready even when taking it emptied the SDK's cache.
        if (isAdReady()) {

            // Express ads are first rendered into the container, then prepare binds the ad to the
            // same view.
            if (mNativeAd?.isNativeExpress == true) {
                mNativeAd?.renderAdContainer(rootView, null)
            }

            mNativeAd?.prepare(rootView, null)

            nativeAdView.visibility = View.VISIBLE
        } else {
            pendingRootView = rootView
            requestLoad()
            startRetry()
        }
    }

    override fun adCache(): Int = nativeAdCaches()

    /**
     * Returns the number of valid cached ads the SDK reports, logging each one, or 0 when no
     * ATNative exists yet.
     */
    private fun nativeAdCaches(): Int {
        val caches = mATNative?.checkValidAdCaches()
        if (caches != null) {
            for (cache in caches) {
                Log.e(TAG, "\nCahce detail:$cache")
            }
            return caches.size
        }
        return 0
    }

    /**
     * A new config with the same fixed scenario and extra strings is built for every getNativeAd
     * call.
     */
    private fun getATShowConfig(): ATShowConfig {
        return ATShowConfig.Builder()
            .scenarioId("NATIVE_AD_SCENARIO")
            .showCustomExt("NATIVE_AD_SHOW_CUSTOM_EXT")
            .build()
    }

    override fun destroy() {
        super.destroy()
        // The retry polling is stopped, no show waits any more and this instance leaves the
        // queue, so neither a failed load's retry nor dispatchNext can pick it after destroy.
        mainHandler.removeCallbacks(retryRunnable)
        pendingRootView = null
        dequeueLoad()
        // The held ad is released and cleared, so a later show on this instance has to obtain a
        // new one.
        mNativeAd?.let {
            it.destory()
            mNativeAd = null
        }
    }
}
