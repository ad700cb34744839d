// Stand-in for AnyThink's ATAdSourceStatusListener: the steps of a request to an ad source.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    void onAdSourceAttempt(ATAdInfo adSourceInfo);

    void onAdSourceLoadFail(ATAdInfo adSourceInfo, AdError adError);

    void onAdSourceLoadFilled(ATAdInfo adSourceInfo);

    void onAdSourceBiddingAttempt(ATAdInfo adSourceInfo);

    void onAdSourceBiddingFilled(ATAdInfo adSourceInfo);

    void onAdSourceBiddingFail(ATAdInfo adSourceInfo, AdError adError);
}
