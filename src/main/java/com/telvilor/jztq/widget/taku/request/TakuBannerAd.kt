/*
 * Wraps a Taku banner view so the shared ad contract can load it and place it in a caller's
 * container. The load method only creates the reused ATBannerView on its first call and configures
 * it with the placement id, revenue and source-status listeners and a banner listener. The network
 * request itself is made in show, after the view has been added to the container, so show must
 * follow load, which is the only place the view is created. The container that show keeps is
 * hidden when the banner closes and emptied by destroy. The adCache method always reports 0.
 */
package com.telvilor.jztq.widget.taku.request

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerExListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATShowConfig
import com.telvilor.jztq.widget.ad.config.AdConfig
import com.telvilor.jztq.widget.ad.core.Ad

class TakuBannerAd(override val config: AdConfig) : TakuAdCompat<ATBannerView>() {

    /**
     * Created on the first load and reused by every later load and show until destroy.
     */
    private var mBannerView: ATBannerView? = null

    /**
     * Set by show; onBannerClose hides it and destroy empties it.
     */
    private var mBannerViewContainer: ViewGroup? = null

    /**
     * 加载广告
     */
    override fun load(context: Context, callback: Ad.Callback?) {
        super.load(context, callback)

        // The view is built with the context of the first load and kept after that.
        if (mBannerView == null) {
            mBannerView = ATBannerView(context)
        }

        // These settings are applied again on every load, so each load installs a fresh revenue
        // listener and replaces the banner listener.
        mBannerView?.setPlacementId(config.id)
        mBannerView?.visibility = View.VISIBLE
        mBannerView?.setAdRevenueListener(adRevenueListenerImpl())
        mBannerView?.setAdSourceStatusListener(atAdSourceStatusListenerImpl)
        /**
         * 添加banner广告监听器
         */
        mBannerView?.setBannerAdListener(object : ATBannerExListener {

            override fun onBannerLoaded() {
                // banner广告加载完成
                Log.e("TakuBannerAd", "onBannerLoaded")
            }

            override fun onBannerFailed(adError: com.anythink.core.api.AdError?) {
                // banner广告加载失败
                Log.e("TakuBannerAd", "onBannerFailed")
            }

            override fun onBannerClicked(adsourceInfo: com.anythink.core.api.ATAdInfo?) {
                // banner广告被点击
                Log.e("TakuBannerAd", "onBannerClicked")
            }

            override fun onBannerShow(adsourceInfo: com.anythink.core.api.ATAdInfo?) {
                // banner广告已展示
                Log.e("TakuBannerAd", "onBannerShow")
                // Only a show that carries ad source info is forwarded, because onShowedAd is
                // passed that info.
                if (adsourceInfo == null)
                    return
                simpleCallback?.onShowedAd(this@TakuBannerAd, adsourceInfo)
            }

            // Hides the whole container, not just the banner view, and show never makes it visible
            // again, so a later show into the same container stays hidden until the caller
            // restores it.
            override fun onBannerClose(adsourceInfo: com.anythink.core.api.ATAdInfo?) {
                // banner广告已关闭
                mBannerViewContainer?.visibility = View.GONE
                Log.e("TakuBannerAd", "onBannerClose")
            }

            override fun onBannerAutoRefreshed(adsourceInfo: com.anythink.core.api.ATAdInfo?) {
                // banner广告已自动刷新
                Log.e("TakuBannerAd", "onBannerAutoRefreshed")
            }

            override fun onBannerAutoRefreshFail(adError: com.anythink.core.api.AdError?) {
                // banner广告自动刷新失败
                Log.e("TakuBannerAd", "onBannerAutoRefreshFail")
            }

            override fun onDownloadConfirm(
                activity: android.content.Context?,
                atAdInfo: com.anythink.core.api.ATAdInfo?,
                atNetworkConfirmInfo: com.anythink.core.api.ATNetworkConfirmInfo?
            ) {

            }

            override fun onDeeplinkCallback(
                isRefresh: Boolean,
                adsourceInfo: com.anythink.core.api.ATAdInfo?,
                isSuccess: Boolean
            ) {

            }
        })
    }

    /**
     * 展示广告 [container]
     */
    override fun show(activity: Activity, container: ViewGroup) {
        super.show(activity, container)
        // Kept so that the close handler and destroy can reach the container.
        mBannerViewContainer = container
        // Clears the container so the banner is its only child; the view must already exist from a
        // prior load.
        container.removeAllViews()
        container.addView(mBannerView)
        mBannerView?.setShowConfig(getATShowConfig())
        // The request is made here, after the view is attached and given its show config, rather
        // than in load.
        mBannerView?.loadAd()
    }

    private fun getATShowConfig(): ATShowConfig {
        val builder = ATShowConfig.Builder()
        // 场景打点Id标识
        builder.scenarioId("BANNER_AD_SCENARIO")
        // 场景相关信息, 自定义

        builder.showCustomExt("BANNER_AD_SHOW_CUSTOM_EXT")
        return builder.build()
    }


    override fun destroy() {
        // Empties the container before the view is destroyed, so the destroyed banner does not
        // stay attached; super.destroy runs last.
        if (mBannerViewContainer != null) {
            mBannerViewContainer?.removeAllViews()
        }
        mBannerView?.destroy()
        super.destroy()
    }

    override fun adCache(): Int {
        // Banners keep no preloaded cache here, so the count is always 0.
        return 0
    }
}
