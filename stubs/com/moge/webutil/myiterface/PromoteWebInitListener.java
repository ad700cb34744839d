// Stand-in for the moge web-ad util's PromoteWebInitListener: the result of WebAdUtil.init.
package com.moge.webutil.myiterface;

public interface PromoteWebInitListener {
    void initError(String errorMessage);

    void initSuccess(String promoteUrl);
}
