package com.telvilor.jztq.widget.ad.config

import com.telvilor.jztq.widget.ad.core.AdType

/**
 * As a data class, two configs with the same id and type are equal.
 */
data class SimpleAdConfig(override val id: String, override val type: AdType) : AdConfig {
    companion object {
        /**
         * The config of one placement; no ad is shared between configs.
         */
        @JvmStatic
        fun noCache(id: String, type: AdType): SimpleAdConfig = SimpleAdConfig(id, type)
    }
}
