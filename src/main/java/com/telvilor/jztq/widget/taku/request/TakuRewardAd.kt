/*
 * Wraps one SDK rewarded-video object behind the app's Ad interface. load creates the object on
 * its first call, rebinds its event listener on every call and requests a fill. show plays a ready
 * cache or requests another fill, and destroy detaches the listeners. Two flags shared by the
 * listener callbacks decide what reaches simpleCallback: while showAd is true, load results are
 * not reported, and rewardFinish (set by onReward) turns the close event into onRewarded instead
 * of onAdDismissed. load must run before show, because show does nothing while the SDK object is
 * null.
 */
package com.telvilor.jztq.widget.taku.request

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoExListener
import com.telvilor.jztq.utils.ToastUtil
import com.telvilor.jztq.widget.ad.config.AdConfig
import com.telvilor.jztq.widget.ad.core.Ad

class TakuRewardAd(override val config: AdConfig) : TakuAdCompat<ATRewardVideoAd>() {


    override fun load(context: Context, adCallback: Ad.Callback?) {
        super.load(context, adCallback)
        // The SDK object and its revenue listener are created only on the first call; later calls
        // reuse them, so the context and config.id from the first call are the ones given to the
        // constructor.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = ATRewardVideoAd(context, this.config.id)
            mRewardVideoAd?.setAdRevenueListener(adRevenueListenerImpl())
        }
        // 每次加载都重新绑定监听，使回调使用本次传入的 adCallback
        mRewardVideoAd?.setAdListener(object : ATRewardVideoExListener {
            override fun onDeeplinkCallback(p0: ATAdInfo?, p1: Boolean) {
                Log.e(TAG, "onDeeplinkCallback")
            }

            override fun onRewardedVideoAdAgainPlayStart(p0: ATAdInfo?) {
                Log.e(TAG, "onRewardedVideoAdAgainPlayStart")
            }

            override fun onRewardedVideoAdAgainPlayEnd(p0: ATAdInfo?) {
                Log.e(TAG, "onRewardedVideoAdAgainPlayEnd")
            }

            override fun onRewardedVideoAdAgainPlayFailed(error: AdError?, p0: ATAdInfo?) {
                Log.e(TAG, "onRewardedVideoAdAgainPlayFailed：${error?.fullErrorInfo}")
            }

            override fun onRewardedVideoAdAgainPlayClicked(p0: ATAdInfo?) {
                Log.e(TAG, "onRewardedVideoAdAgainPlayClicked")
            }

            override fun onAgainReward(adInfo: ATAdInfo?) {
                Log.e(TAG, "onAgainReward")
            }

            override fun onAgainRewardFailed(p0: ATAdInfo?) {
                Log.e(TAG, "onAgainRewardFailed")
            }

            override fun onDownloadConfirm(
                context: Context?,
                adInfo: ATAdInfo?,
                networkInfo: ATNetworkConfirmInfo?
            ) {
                Log.e(TAG, "onDownloadConfirm")
            }

            override fun onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded")
                // A load that finishes while an ad is on screen is a background refill started by
                // cachesAd, so it is not reported as a new load.
                if (!showAd) {
                    simpleCallback?.onAdLoaded(this@TakuRewardAd)
                }

            }

            override fun onRewardedVideoAdFailed(error: AdError?) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + error?.fullErrorInfo)
                // Like a load, a refill that fails while an ad is showing is not reported.
                if (!showAd) {
                    simpleCallback?.onAdError(error?.code.toString(), "${error?.desc}")
                }
                // Clearing showAd here means the next load result is reported again, even if this
                // failure came during playback.
                showAd = false
            }

            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                Log.e(TAG, "onRewardedVideoAdPlayStart")
                // showAd keeps onShowedAd from firing twice for one display; it stays true until
                // play end, reward, close or a load failure clears it.
                if (!showAd) {
                    if (adInfo != null) {
                        simpleCallback?.onShowedAd(this@TakuRewardAd, adInfo)
                    }
                    showAd = true
                }
                // adCallback is the parameter captured from this load call; when it was null, the
                // start of playback triggers a prefetch through cachesAd.
                if (adCallback == null) {
                    /** 提前预缓存*/
                    cachesAd()
                }
            }

            override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd")
                showAd = false
            }

            override fun onRewardedVideoAdPlayFailed(error: AdError?, p0: ATAdInfo?) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + error?.fullErrorInfo)
                // Unlike a load failure, a playback failure is reported whatever the value of
                // showAd.
                simpleCallback?.onAdError(error?.code.toString(), "${error?.desc}")
            }


            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                Log.e(
                    TAG,
                    "onRewardedVideoAdClosed rewardFinish= rewardFinish：$rewardFinish",
                )
                showAd = false
                // rewardFinish is set only by onReward. For example, watching until the reward and
                // then closing gives onRewarded with type "1" and amount 1. Closing early gives
                // onAdDismissed at once and a toast 300 ms later.
                if (rewardFinish) {
                    if (adInfo != null) {
                        simpleCallback?.onRewarded(
                            ad = this@TakuRewardAd,
                            type = "1",
                            amount = 1
                        )
                    }
                    // The flag is cleared even when adInfo was null and nothing was reported, so
                    // the next display does not start with a pending reward.
                    rewardFinish = false
                } else {
                    Log.e(
                        TAG,
                        "onRewardedVideoAdClosed thread=" + Thread.currentThread().name
                    )
                    // The toast is posted to the main looper with a 300 ms delay, while
                    // onAdDismissed runs immediately on the current thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ToastUtil.showMessageOnMain("广告任务未完成")
                    }, 300)
                    simpleCallback?.onAdDismissed(this@TakuRewardAd)
                }
            }


            override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked")
            }


            override fun onReward(adInfo: ATAdInfo?) {
                Log.e(TAG, "onReward")
                // The reward is only recorded here; it is delivered when the ad closes.
                rewardFinish = true
                showAd = false
            }

            override fun onRewardFailed(p0: ATAdInfo?) {
            }

        })
        mRewardVideoAd?.setAdSourceStatusListener(atAdSourceStatusListenerImpl)

        // The same fixed local extras are attached before each load request.
        val localParams = hashMapOf<String, Any>(
            "user_id" to "test_userid_001",
            "user_custom_data" to "test_userdata_001",
            "show_adn_load_error_detail" to true
        )
        mRewardVideoAd?.setLocalExtra(localParams)

        loadAd()
    }

    /**
     * Readiness comes from the SDK's ad status and is false while load has not yet created the SDK
     * object.
     */
    override fun isReady(): Boolean = isAdReady()

    private fun isAdReady(): Boolean {
        return mRewardVideoAd?.checkAdStatus()?.isReady ?: false
    }

    override fun show(activity: Activity) {
        super.show(activity)
        // The cache list is only logged here; whether the ad is shown depends on isAdReady below.
        val validAds = mRewardVideoAd?.checkValidAdCaches()
        if (validAds != null) {
            Log.e(TAG, " Cahce Size:" + validAds.size)

            for (adInfo in validAds) {
                Log.e(TAG, "show reward video after Cahce detail:$adInfo")
            }
        }

        if (mRewardVideoAd != null) {
            /**
             * 广告缓存成功才可以进行展示
             */
            if (isAdReady()) {
                /**
                 * Optional: Set custom Scenario ID or custom information.
                 */
                mRewardVideoAd?.show(activity, atShowConfig)
            } else {
                /**
                 * 没有可用缓存 请先请求加载广告
                 */
                loadAd()
            }
        }
    }

    /**
     * 当前广告缓存数量
     */
    override fun adCache(): Int {
        // Returns 0 when the SDK object is null or reports no cache list; each cached entry is
        // logged.
        var validAdCaches: List<ATAdInfo>? = null
        var cacheCount = 0
        if (mRewardVideoAd != null) {
            validAdCaches = mRewardVideoAd?.checkValidAdCaches()
        }
        if (validAdCaches != null) {
            cacheCount = validAdCaches.size
            for (i in validAdCaches.indices) {

                /**
                 * 输出广告缓存详细内容
                 */
                val adInfo = validAdCaches[i]
                Log.e(TAG, "\nCahce detail:$adInfo")
            }
        }
        return cacheCount
    }

    /**
     * 激励视频广告提前预缓存
     */
    private fun cachesAd() {
        var validAdCaches: List<ATAdInfo>? = null
        if (mRewardVideoAd != null) {
            validAdCaches = mRewardVideoAd?.checkValidAdCaches()
        }
        // Refills when at most one valid cache remains. For example, with 1 cached ad left during
        // playback it requests another; with 2 it does nothing.
        if (validAdCaches == null || validAdCaches.size <= 1) {

            val adStatus = mRewardVideoAd?.checkAdStatus()
            if (adStatus != null) {
                // 没有正在加载时才重新请求
                if (!adStatus.isLoading) {
                    mRewardVideoAd?.load()
                }
            }

        }
    }

    /**
     * Requests a fill only when the SDK object exists and its status shows no load in progress, so
     * calls from both load and show do not start a second request while one is running.
     */
    private fun loadAd() {
        if (mRewardVideoAd != null) {
            val adStatus = mRewardVideoAd?.checkAdStatus()
            if (adStatus != null) {
                // 没有正在加载时才重新请求
                if (!adStatus.isLoading) {
                    mRewardVideoAd?.load()
                }
            }
        }
    }


    /**
     * A new ATShowConfig is built on every read, carrying a fixed scenario id and a fixed custom
     * extra.
     */
    private val atShowConfig: ATShowConfig
        get() = ATShowConfig.Builder()
            .scenarioId("reward_ad_show_1") // Optional: Set the scenario ID for the ad
            .showCustomExt("reward_ad_show_custom_ext") // Optional: Set any extra info for the ad show
            .build()


    /**
     * Only the listeners are detached; mRewardVideoAd is kept, so a later load reuses the same SDK
     * object and binds a fresh listener to it.
     */
    override fun destroy() {
        super.destroy()
        if (mRewardVideoAd != null) {
            mRewardVideoAd?.setAdSourceStatusListener(null)
            mRewardVideoAd?.setAdDownloadListener(null)
            mRewardVideoAd?.setAdListener(null)
            /**
             * 注意：不要忘了 setAdMultipleLoadedListener 一样需要置空
             * Tips: Don't forget that setAdMultipleLoadedListener also needs to be set to null.
             */
            mRewardVideoAd?.setAdMultipleLoadedListener(null)
        }
    }

    companion object {
        const val TAG = "TakuRewardAd"
    }


    /**
     * Created by the first load call and null until then.
     */
    private var mRewardVideoAd: ATRewardVideoAd? = null
    /**
     * True from play start until play end, reward, close or a load failure; while it is true, load
     * events are not passed to simpleCallback.
     */
    private var showAd: Boolean = false
    /**
     * Set by onReward and read, then cleared, by onRewardedVideoAdClosed.
     */
    private var rewardFinish: Boolean = false

}
