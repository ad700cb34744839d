package com.pribefen.android.adx.api;

/**
 * 视频广告播放配置
 */
public final class AdVideoPlayConfig {
    /** 展示后自动播放 */
    public final boolean autoPlay;
    /** 静音播放 */
    public final boolean mute;

    public AdVideoPlayConfig(boolean autoPlay, boolean mute) {
        this.autoPlay = autoPlay;
        this.mute = mute;
    }
}
