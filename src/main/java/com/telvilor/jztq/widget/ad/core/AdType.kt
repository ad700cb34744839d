package com.telvilor.jztq.widget.ad.core

/**
 * The kinds of ad; value is the name used in logs.
 */
enum class AdType(val value: String) {
    /**
     * Each value is what logs show for that kind, so renaming one changes the logged name.
     */
    AppOpen("app_open"),
    Interstitial("interstitial"),
    Native("native"),
    Banner("banner"),
    RewardedInterstitial("rewarded_interstitial"),
    RewardedVideo("rewarded_video")
}
