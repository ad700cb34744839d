package com.telvilor.jztq.widget.ad.core

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.telvilor.jztq.widget.ad.callback.OnAdCallback
import com.telvilor.jztq.widget.ad.config.AdConfig

/**
 * One ad placement: load it, then show it full screen or inside a container.
 */
interface Ad {
    val config: AdConfig

    /**
     * Number of loaded ads waiting to be shown.
     */
    fun adCache(): Int

    fun isReady(): Boolean

    /**
     * callback is told once a load succeeds.
     */
    fun load(context: Context, callback: Callback?)

    fun load(context: Context, width: Int, height: Int, callback: Callback?)

    fun show(activity: Activity)

    fun show(activity: Activity, container: ViewGroup)

    /**
     * Receives the ad's events: load results, show, click, dismissal, reward and revenue.
     */
    fun adCallback(callback: OnAdCallback)

    /**
     * AdCompat drops the listener and the last result here.
     */
    fun destroy()

    /**
     * Handed the ad itself, so one callback can serve several placements.
     */
    interface Callback {
        fun callback(ad: Ad)
    }
}
