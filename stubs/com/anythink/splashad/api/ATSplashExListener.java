// Stand-in for AnyThink's ATSplashExListener (an abstract class the app subclasses): splash load, show, click and dismiss events.
package com.anythink.splashad.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

public abstract class ATSplashExListener {
    public abstract void onAdLoaded(boolean isTimeout);

    public abstract void onAdLoadTimeout();

    public abstract void onNoAdError(AdError adError);

    public abstract void onAdShow(ATAdInfo adInfo);

    public abstract void onAdClick(ATAdInfo adInfo);

    public abstract void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo extraInfo);

    public abstract void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess);

    public abstract void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo);

    public abstract void onSplashAdReward(ATAdInfo adInfo);
}
