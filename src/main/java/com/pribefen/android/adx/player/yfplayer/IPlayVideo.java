package com.pribefen.android.adx.player.yfplayer;

/**
 * 视频广告播放器
 */
public interface IPlayVideo {
}
