package com.zj.ada

import android.content.Context

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 2.5dp at density 3.0 gives 7.5 + 0.5,
 * which is 8 px.
 */
object DensityUtils {
    /** dp to px for the context's screen density, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
