package com.pribefen.android.adx.api;

/**
 * 视频广告播放配置
 */
public final class AdVideoPlayConfig {
}
