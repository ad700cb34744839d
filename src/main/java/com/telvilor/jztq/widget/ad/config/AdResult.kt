package com.telvilor.jztq.widget.ad.config

/**
 * The outcome of a load.
 */
sealed class AdResult<out T> {
    /**
     * AdCompat.valueOrNull reads a value only from Success.
     */
    data class Success<out T>(val value: T) : AdResult<T>()
}
