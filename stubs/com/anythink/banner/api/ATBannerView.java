// Stand-in for AnyThink's ATBannerView: a container that loads a stand-in ad and shows it as a labelled placeholder.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdSlot;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATShowConfig;

public class ATBannerView extends FrameLayout {
    private ATAdSlot slot = new ATAdSlot("");
    private ATBannerExListener listener;
    private ATShowConfig showConfig;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        ATAdSlot next = new ATAdSlot(placementId);
        next.revenueListener = slot.revenueListener;
        next.sourceListener = slot.sourceListener;
        slot = next;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
        slot.revenueListener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        slot.sourceListener = listener;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setShowConfig(ATShowConfig showConfig) {
        this.showConfig = showConfig;
    }

    /** Loads an ad and shows it at once, as a banner does. */
    public void loadAd() {
        // Unlike the AnyThink SDK, which requests a banner from ad networks, this stub never
        // reports a failure. It fills the view with a local "Ad" placeholder and then calls
        // loaded, show and paid.
        final ATAdSlot current = slot;
        current.load(() -> {
            final ATAdInfo info = current.take(showConfig);
            if (listener != null) {
                listener.onBannerLoaded();
            }
            removeAllViews();
            TextView ad = ATAdSlot.placeholder(getContext());
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClicked(info);
                }
            });
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                listener.onBannerShow(info);
            }
            current.paid(info);
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
        slot.revenueListener = null;
        slot.sourceListener = null;
    }
}
