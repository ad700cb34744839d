// Stand-in for AnyThink's ATSplashAdExtraInfo: the extra data of a dismissed splash ad (the app reads none of it).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
