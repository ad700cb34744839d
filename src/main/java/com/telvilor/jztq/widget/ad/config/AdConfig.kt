package com.telvilor.jztq.widget.ad.config

import com.telvilor.jztq.widget.ad.core.AdType

/**
 * Where an ad comes from: the placement id and the kind of ad.
 */
interface AdConfig {
    /**
     * The placement id the ad is loaded from.
     */
    val id: String
    val type: AdType
}
