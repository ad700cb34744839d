package com.pribefen.android.adx.core.annotate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes are not in declaration order: DP_INSTALL and DP_UNINSTALL are 20 and 21, after WIN at 19.
 * Any new code must pick an unused value, because values are only kept unique by hand.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ReportType {
    //上报监测链接
    int MONITOR = 0;
    //上报点击事件
    int CLICK = 1;
    /**
     * 上报失败
     */
    int FAIL = 2;
    /**
     * 上报下载开始
     */
    int DN_START = 3;
    /**
     * 上报下载完成
     */
    int DN_SUCCESS = 4;
    /**
     * 上报安装开始
     */
    int DN_INST_START = 5;
    /**
     * 上报安装完成
     */
    int DN_INST_SUCCESS = 6;
    /**
     * 上报激活
     */
    int DN_ACTIVE = 7;
    /**
     * 深度上报 唤醒开始
     */
    int DP_START = 8;
    /**
     * 深度上报 唤醒完成
     */
    int DP_SUCCESS = 9;
    /**
     * 深度上报 唤醒失败
     */
    int DP_FAIL = 10;
    /**
     * 深度上报 安装成功
     */
    int DP_INSTALL = 20;
    /**
     * 深度上报 安装卸载
     */
    int DP_UNINSTALL = 21;
    /**
     * 视频上报 开始
     */
    int VIDEO_START = 11;
    /**
     * 视频上报 25%
     */
    int VIDEO_ONE_QUARTER = 12;
    /**
     * 视频上报 50%
     */
    int VIDEO_ONE_HALF = 13;
    /**
     * 视频上报 75%
     */
    int VIDEO_THREE_QUARTER = 14;
    /**
     * 视频上报 完成
     */
    int VIDEO_COMPLETE = 15;
    /**
     * 视频暂停
     */
    int VIDEO_PAUSE = 16;
    /**
     * 视频上报回复播放
     */
    int VIDEO_RESUME = 17;
    /**
     * 关闭广告事件
     */
    int VIDEO_CLOSE = 18;
    /**
     * 成功获得广告
     */
    int WIN = 19;
    /**
     * 用于触发摇一摇互动
     */
    int SHAKE = 22;
    /**
     * 用于扭一扭互动
     */
    int TWIST = 23;
    /**
     * 用于滑一滑互动
     */
    int SLIDE = 24;
}
