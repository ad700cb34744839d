// Stand-in for AnyThink's ATRewardVideoAd: loads a stand-in ad; show reports play start and end, the reward, then the close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdSlot;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;

import java.util.List;
import java.util.Map;

public class ATRewardVideoAd {
    private final ATAdSlot slot;
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        slot = new ATAdSlot(placementId);
    }

    public void setAdListener(ATRewardVideoExListener listener) {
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

    public void setLocalExtra(Map<String, Object> localExtra) {
        slot.localExtra = localExtra;
    }

    public void load() {
        slot.load(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return slot.status();
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return slot.caches();
    }

    /** Each step reads the listener afresh, so a listener set by a callback gets the steps after it. */
    public void show(Activity activity, ATShowConfig config) {
        final ATAdInfo info = slot.take(config);
        // The activity is ignored and nothing plays: one posted task runs play start, play end,
        // reward and close back to back, where AnyThink's reward video plays a video and reports
        // the close only when the user dismisses it.
        ATAdSlot.post(() -> {
            if (info == null) {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(ATAdSlot.notReady(), null);
                }
                return;
            }
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
            slot.paid(info);
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
            }
            if (listener != null) {
                listener.onReward(info);
            }
            if (listener != null) {
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
