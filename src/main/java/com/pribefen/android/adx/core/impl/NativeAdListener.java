/*
 * Callback that receives the error code and message when a load fails.
 */
package com.pribefen.android.adx.core.impl;

/**
 * 信息流广告加载回调
 */
public interface NativeAdListener {
    void onError(int code, String msg);
}
