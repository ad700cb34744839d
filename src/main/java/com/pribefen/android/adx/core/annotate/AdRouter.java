package com.pribefen.android.adx.core.annotate;

import android.app.Activity;

import com.pribefen.android.adx.core.model.ApiBean;

/**
 * @introduce: 广告路由处理接口
 */
public interface AdRouter {
    /**
     * 处理广告物料的跳转动作
     *
     * @param activity 页面Activity
     * @param api      广告物料
     * @return false: 跳转失败
     */
    boolean navigation(Activity activity, ApiBean api);
}
