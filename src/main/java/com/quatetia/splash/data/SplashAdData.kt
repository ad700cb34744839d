package com.quatetia.splash.data

import java.io.Serializable

/**
 * 看广告解锁页的配置
 *
 * @param numberOfAds 需观看的广告数
 * @param imageJson 展示图片，按观看数轮换（或按图片逐一解锁）
 * @param progressImageJson 进度图片，下标为已观看数
 * @param imageAdCountJson 每张图片需观看的广告数，为空则统一按 numberOfAds
 * @param titleOfAds 定时提示文案
 * @param isShow18Tip 是否显示成人提示
 * @param buttonCooldown 按钮冷却时间（秒）
 * @param jumpUrl 悬浮图标点击打开的链接
 * @param jumpIcon 悬浮图标
 * @param r18Tip 成人提示文案
 */
class SplashAdData(
    val numberOfAds: Int,
    val imageJson: List<String>?,
    val progressImageJson: List<String>?,
    val imageAdCountJson: List<String>?,
    val titleOfAds: String?,
    val isShow18Tip: Boolean,
    val buttonCooldown: Long,
    val jumpUrl: String?,
    val jumpIcon: String?,
    val r18Tip: String?
) : Serializable
