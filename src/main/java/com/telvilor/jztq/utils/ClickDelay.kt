package com.telvilor.jztq.utils

import android.os.SystemClock

/**
 * Debounce per view id.
 */
object ClickDelay {
    private const val INTERVAL = 500L
    private val lastClicks = HashMap<Int, Long>()

    /**
     * True when the click may go ahead: the first click on a view, or one at least 500 ms after
     * the last accepted click on it. A repeat within that time gives false.
     */
    @JvmStatic
    fun isFastClick(id: Int): Boolean {
        // elapsedRealtime counts from boot and does not move when the user changes the clock, so
        // the gap stays true.
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[id]
        if (last != null && now - last < INTERVAL) return false
        // Only accepted clicks are stored, so a refused click does not restart the window.
        lastClicks[id] = now
        return true
    }
}
