// Stand-in for AnyThink's ATNetworkConfirmInfo: the app download a network asks to confirm (the stand-in ads offer no downloads, so none is made).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
