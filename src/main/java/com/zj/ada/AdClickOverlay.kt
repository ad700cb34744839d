/*
 * Base for click hint overlays: the constructor inflates the given layout into container once, and
 * subclasses supply its layout params and how the guide is shown.
 */
package com.zj.ada

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zj.ada.ys.R

abstract class AdClickOverlay(var context: Context, resId: Int, var bottomMarginLarge: Boolean) {
    var container: ViewGroup

    init {
        // Inflated with no parent, so the root's XML layout params are dropped and
        // createLayoutParams must supply them. The root must be a ViewGroup, or the cast throws.
        container = LayoutInflater.from(context).inflate(resId, null) as ViewGroup

        val tip: TextView = container.findViewById(R.id.zjadc_content_tv)
    }

    abstract fun createLayoutParams(): ViewGroup.MarginLayoutParams?

    abstract fun showGuide()

    open fun onHide() {}
}
