/*
 * Shows a large click hint overlay. The base class inflates zjadc_big_click_view, this class
 * places it full width above the bottom with side margins, and showGuide plays a hand GIF with
 * Glide.
 */
package com.zj.ada

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zj.ada.ys.R

class BigClickAdView(context: Context, bottomMarginLarge: Boolean) : AdClickOverlay(context, R.layout.zjadc_big_click_view, bottomMarginLarge) {

    override fun createLayoutParams(): ViewGroup.MarginLayoutParams? {
        // The bottom margin is 80dp or 50dp.
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Values in dp are converted to pixels for this context so the margins scale with screen
        // density; the sides get 15dp each.
        layoutParams.bottomMargin = DensityUtils.dp2px(context, if (bottomMarginLarge) 80f else 50f)
        layoutParams.leftMargin = DensityUtils.dp2px(context, 15f)
        layoutParams.rightMargin = DensityUtils.dp2px(context, 15f)
        return layoutParams
    }

    override fun showGuide() {
        // Glide rejects loads for a destroyed Activity, so the guide is skipped then; any
        // non-Activity context always loads.
        if (context is Activity && (context as Activity).isDestroyed) return
        val tipLottie = container.findViewById<ImageView>(R.id.zjadc_lav_click)
        Glide.with(context).asGif().load(R.drawable.zjadc_ad_hand).into(tipLottie)
    }

}
