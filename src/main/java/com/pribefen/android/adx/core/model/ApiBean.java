package com.pribefen.android.adx.core.model;

/**
 * 广告物料
 */
public class ApiBean {
    /** 广告 id */
    public String adId;
    /** 上游广告 id */
    public String powerAdId;
}
