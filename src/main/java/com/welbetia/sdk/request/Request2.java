package com.welbetia.sdk.request;

import com.welbetia.sdk.model.AdData;

/**
 * 广告请求
 * RewardController keys its strategies by the request object itself, so one request is one
 * reward. T is the type of the result the request delivers.
 */
public class Request2<T> {
    /** 广告物料 */
    private final AdData adm;

    /**
     * There is no equals override, so two requests over the same AdData are still distinct keys.
     */
    public Request2(AdData adm) {
        this.adm = adm;
    }

    public AdData getAdm() {
        return adm;
    }
}
