// Stand-in for AnyThink's ATNative: requests stand-in native ads for a placement and hands out the ready one.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSlot;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;

import java.util.List;
import java.util.Map;

public class ATNative {
    private final Context context;
    private final ATAdSlot slot;
    private ATNativeNetworkListener listener;
    private NativeAd handedOut;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.slot = new ATAdSlot(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        slot.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        slot.localExtra = localExtra;
    }

    /**
     * Only onNativeAdLoaded is raised here; unlike the SDK, this class never reports a load
     * failure.
     */
    public void makeAdRequest() {
        slot.load(() -> {
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    /** The ready ad; it stays ready (and in the cache) until it is prepared into a view. */
    public synchronized NativeAd getNativeAd(ATShowConfig config) {
        ATAdInfo info = slot.peek(config);
        if (info == null) {
            return null;
        }
        if (handedOut == null || handedOut.info != info) {
            handedOut = new NativeAd(context, slot, info);
        }
        return handedOut;
    }

    public ATAdStatusInfo checkAdStatus() {
        return slot.status();
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return slot.caches();
    }
}
