/*
 * A LoadManager that fails every native ad load with code 0 and an init error message, and ignores
 * report calls.
 */
package com.pribefen.android.adx.core.impl;

import com.pribefen.android.adx.api.AdxScene;
import com.pribefen.android.adx.api.LoadManager;

public final class NotInitLoadManager implements LoadManager {
    @Override
    public final void loadNativeAd(AdxScene adxScene, final NativeAdListener listener) {
        // The listener is called right away, so it must not be null.
        listener.onError(0, "SDK not init success");
    }

    @Override
    public final void reportAdInfo(String[] type, String[] subType, String[] scene, String[] adId, String[] powerAdId) {
        //do not anything;
    }
}
