// Stand-in for AnyThink's ATInterstitial: loads a stand-in ad; show reports the show and then the close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdSlot;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;

import java.util.List;

public class ATInterstitial {
    private final ATAdSlot slot;
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        slot = new ATAdSlot(placementId);
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
        slot.revenueListener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        slot.sourceListener = listener;
    }

    public void setAdDownloadListener(Object listener) {
        slot.downloadListener = listener;
    }

    public void setAdMultipleLoadedListener(Object listener) {
        slot.multipleLoadedListener = listener;
    }

    public void load() {
        slot.load(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return slot.status().isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return slot.status();
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return slot.caches();
    }

    /**
     * The activity is ignored and nothing is drawn: one posted task reports the show and then at
     * once the close, where AnyThink's ATInterstitial displays a full-screen ad and reports the
     * close only when the user dismisses it.
     */
    public void show(Activity activity, ATShowConfig config) {
        final ATAdInfo info = slot.take(config);
        ATAdSlot.post(() -> {
            if (info == null) {
                if (listener != null) {
                    listener.onInterstitialAdVideoError(ATAdSlot.notReady());
                }
                return;
            }
            if (listener != null) {
                listener.onInterstitialAdShow(info);
            }
            slot.paid(info);
            if (listener != null) {
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
