// Stand-in for AnyThink's ATSplashAd: loads a stand-in ad; show puts a labelled placeholder in the container, reports the show, then dismisses it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdSlot;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;

import java.util.List;
import java.util.Map;

public class ATSplashAd {
    private final ATAdSlot slot;
    private ATSplashExListener listener;

    /** The stand-in's loads finish within one turn of the main looper, inside any fetch timeout. */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        slot = new ATAdSlot(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATSplashExListener listener) {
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

    public void setLocalExtra(Map<String, Object> localExtra) {
        slot.localExtra = localExtra;
    }

    public void loadAd() {
        slot.load(() -> {
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return slot.status();
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return slot.caches();
    }

    /** skipView: none is drawn, as the stand-in's splash dismisses itself right after the show. */
    public void show(Activity activity, ViewGroup container, View skipView, ATShowConfig config) {
        final ATAdInfo info = slot.take(config);
        ATAdSlot.post(() -> {
            if (info == null) {
                if (listener != null) {
                    listener.onNoAdError(ATAdSlot.notReady());
                }
                return;
            }
            TextView ad = ATAdSlot.placeholder(activity);
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick(info);
                }
            });
            container.addView(ad, new ViewGroup.LayoutParams(slot.extra("key_width", ViewGroup.LayoutParams.MATCH_PARENT),
                    slot.extra("key_height", ViewGroup.LayoutParams.MATCH_PARENT)));
            if (listener != null) {
                listener.onAdShow(info);
            }
            slot.paid(info);
            // The placeholder is removed and onAdDismiss raised on the next posted task, not after
            // a countdown or a skip tap as AnyThink's splash does.
            ATAdSlot.post(() -> {
                container.removeView(ad);
                if (listener != null) {
                    listener.onAdDismiss(info, new ATSplashAdExtraInfo());
                }
            });
        });
    }
}
