/*
 * Abstract base for native ads whose marked methods are called dynamically by external SDKs, so
 * their signatures must stay unchanged; subclasses supply both video views.
 */
package com.pribefen.android.adx.core.impl;

import android.content.Context;
import android.view.View;

import com.pribefen.android.adx.api.AdVideoPlayConfig;
import com.pribefen.android.adx.core.annotate.AdSdkDynamicApi;
import com.pribefen.android.adx.core.model.AdxNativeAd;
import com.pribefen.android.adx.player.yfplayer.IPlayVideo;

/**
 * 动态化接口方法由外部sdk调用，不能随意删改外部sdk会用到的方法
 */
@AdSdkDynamicApi
public abstract class AbstractNativeAd implements AdxNativeAd {


    /**
     * 获取视频播放器
     */
    @AdSdkDynamicApi
    public abstract IPlayVideo getVideoView2(Context context, AdVideoPlayConfig config);

    /**
     * Redeclared as abstract so each subclass must return a plain View as well as the player from
     * getVideoView2.
     */
    @AdSdkDynamicApi
    @Override
    public abstract View getVideoView(Context context, AdVideoPlayConfig config);

}
