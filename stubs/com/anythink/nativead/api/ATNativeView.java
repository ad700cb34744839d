// Stand-in for AnyThink's ATNativeView: the native ad container the layouts declare, usable wherever an ATNativeAdView is.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;

public class ATNativeView extends ATNativeAdView {
    public ATNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
