/*
 * Listener for one ad's lifecycle: load errors with or without an Ad, a successful load, display
 * with the ATAdInfo from the AnyThink SDK, click, dismissal, reward with a type and amount, and a
 * paid event carrying an amount in micros with currency and precision strings.
 */
package com.telvilor.jztq.widget.ad.callback

import com.anythink.core.api.ATAdInfo
import com.telvilor.jztq.widget.ad.core.Ad

interface OnAdCallback {
    /**
     * 广告加载失败
     */
    fun onAdError(code: String, error: String)

    /**
     * 广告加载成功
     */
    fun onAdLoaded(ad: Ad)

    /**
     * 广告加载失败
     */
    fun onAdLoadedFailed(ad: Ad, code: Int)

    /**
     * 广告展示
     */
    fun onShowedAd(ad: Ad, adInfo: ATAdInfo)

    /**
     * 广告点击
     */
    fun onClicked(ad: Ad)

    /**
     * 广告关闭
     */
    fun onAdDismissed(ad: Ad)

    /**
     * 用户获取奖励
     */
    fun onRewarded(ad: Ad, type: String, amount: Int)

    /**
     * 广告 付费事件
     */
    fun onPaidEvent(ad: Ad, micros: Long, currencyCode: String, precisionType: String)
}
