package com.telvilor.jztq.widget.ad.core

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.telvilor.jztq.widget.ad.callback.OnAdCallback
import com.telvilor.jztq.widget.ad.config.AdResult

/**
 * Base of the SDK ads: keeps the event listener and the result of the last load. A load result
 * stays until the ad is shown, loaded again or destroyed.
 */
abstract class AdCompat<T> : Ad {
    /**
     * Set only by adCallback() and cleared by destroy().
     */
    var simpleCallback: OnAdCallback? = null
        private set

    private var result: AdResult<*>? = null

    /**
     * The value of the last successful load, or null when there is none to show.
     */
    val valueOrNull: Any?
        get() = (result as? AdResult.Success<*>)?.value

    override fun adCallback(callback: OnAdCallback) {
        simpleCallback = callback
    }

    /**
     * Records a finished load and tells callback.
     */
    protected fun completed(result: AdResult<*>, callback: Ad.Callback?) {
        this.result = result
        // The result is stored before callback runs, so the callback can already read valueOrNull.
        callback?.callback(this)
    }

    override fun load(context: Context, callback: Ad.Callback?) {
        // valueOrNull is null from here until completed() runs.
        result = null
    }

    override fun load(context: Context, width: Int, height: Int, callback: Ad.Callback?) {
        result = null
    }

    override fun show(activity: Activity) {
        result = null
    }

    override fun show(activity: Activity, container: ViewGroup) {
        result = null
    }

    override fun destroy() {
        result = null
        simpleCallback = null
    }
}
