// Stand-in for AnyThink's NativeAd: renders a labelled placeholder with a close button into an ATNativeAdView and reports impression, click and close.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdSlot;

public class NativeAd {
    private final Context context;
    private final ATAdSlot slot;
    final ATAdInfo info;
    private ATAdRevenueListener revenueListener;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView boundView;

    NativeAd(Context context, ATAdSlot slot, ATAdInfo info) {
        this.context = context;
        this.slot = slot;
        this.info = info;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /** The stand-in draws its own creative, as an express ad does. */
    public boolean isNativeExpress() {
        return true;
    }

    /** Puts selfRenderView, or with null the labelled placeholder and a close button, into the view. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        if (selfRenderView != null) {
            view.addView(selfRenderView);
            return;
        }
        TextView ad = ATAdSlot.placeholder(context);
        view.addView(ad, new FrameLayout.LayoutParams(slot.extra("key_width", ViewGroup.LayoutParams.MATCH_PARENT),
                slot.extra("key_height", ViewGroup.LayoutParams.WRAP_CONTENT)));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(16, 4, 16, 4);
        close.setOnClickListener(v -> {
            if (dislikeListener != null) {
                dislikeListener.onAdCloseButtonClick(view, info);
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Binds the shown ad to the view (clicks on clickView, or the whole view with null) and reports the impression. */
    public void prepare(ATNativeAdView view, View clickView) {
        boundView = view;
        slot.remove(info);
        (clickView != null ? clickView : view).setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(view, info);
            }
        });
        ATAdSlot.post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, info);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(info);
            }
        });
    }

    public void destory() {
        if (boundView != null) {
            boundView.setOnClickListener(null);
            boundView.removeAllViews();
            boundView = null;
        }
        eventListener = null;
        dislikeListener = null;
        revenueListener = null;
    }
}
