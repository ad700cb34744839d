// Stand-in for AnyThink's ATSplashAdExtraInfo: how long the dismissed splash ad was on screen.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    public final long shownMillis;

    ATSplashAdExtraInfo(long shownMillis) {
        this.shownMillis = shownMillis;
    }
}
