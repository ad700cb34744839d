/*
 * Extension helpers for views: visibility toggles, click listeners that drop taps arriving too
 * soon after the last accepted one, layout-param size and margin setters, and dp/px conversions
 * based on the system display density. Each click helper keeps its last-accepted time in a local
 * captured by its listener. Every call therefore installs a fresh listener with its own clock and
 * replaces the view's earlier click listener. The size and margin setters change the view's
 * existing params object and then assign it back to the view.
 */
package com.quatetia.splash.util

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

// 设置View是否显示隐藏
fun View.setInvisible(isInvisible: Boolean) {
    // INVISIBLE keeps the view's space in layout, unlike setVisible below, which uses GONE.
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

/**
 * 基于时间的防抖（简单版本）
 * 使用示例：
 * button.onClickDebounced {
 *     // 你的点击处理逻辑
 * }
 */
fun View.onClickDebounced(
    delay: Long = 500L,
    block: (View) -> Unit
) {
    // Starts at 0, so the first click passes, because the current epoch time far exceeds any usual
    // delay.
    var lastClickTime = 0L

    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: with delay 500, a click exactly 500 ms after the last accepted
        // one is dropped, and dropped clicks do not move the window.
        if (currentTime - lastClickTime > delay) {
            lastClickTime = currentTime
            block(view)
        }
    }
}

/**
 * 带点击冷却机制的防抖扩展函数
 * 在冷却期间可以更新UI显示剩余时间
 */
fun View.onClickWithCooldown(
    cooldownTime: Long = 1000L,
    onCooldownChange: ((isCooldown: Boolean, remainingTime: Long) -> Unit)? = null,
    onClick: () -> Unit
) {
    var lastClickTime = 0L

    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Example: cooldown 1000 and last accepted click at t=0; a click at t=400 gives 600 and
        // reports (true, 600), while a click at t=1000 gives 0 and runs onClick.
        val remainingTime = cooldownTime - (currentTime - lastClickTime)

        if (remainingTime <= 0) {
            // 不在冷却期，执行点击
            lastClickTime = currentTime
            onClick()
        } else {
            // 在冷却期，更新UI显示
            onCooldownChange?.invoke(true, remainingTime)
        }
    }
}

// 设置防连续点击监听
fun View.setSingleClickListener(delay: Long = 500, onClick: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastClickTime > delay) {
            lastClickTime = nowTime
            onClick()
        }
    }
}

// 批量尺寸设置
fun View.setSize(width: Int, height: Int) {
    // Assigning the params back is what makes the view take up the new size on its next layout;
    // only changing the fields would not notify it.
    val layoutParams = layoutParams
    layoutParams.width = width
    layoutParams.height = height
    this.layoutParams = layoutParams
}

// 单独宽度设置
fun View.setWidth(width: Int) {
    val layoutParams = layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
}

// 单独高度设置
fun View.setHeight(height: Int) {
    val layoutParams = layoutParams
    layoutParams.height = height
    this.layoutParams = layoutParams
}

// 设置外边距（适用于ViewGroup子布局）
fun View.setMargins(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    // The defaults read the current margins, so sides left out keep their value; a view whose
    // params are not MarginLayoutParams is left unchanged.
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    layoutParams.setMargins(left, top, right, bottom)
    this.layoutParams = layoutParams
}


// Float转PX（浮点数）
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

// Int转PX（整数）- 带四舍五入处理
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

// Float转DP（浮点数）
fun Float.pxToDp(): Float = this / Resources.getSystem().displayMetrics.density

// Int转DP（整数）- 带四舍五入处理
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * 设置View显示或隐藏
 * @param isVisible true显示，false隐藏
 */
fun View.setVisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}
