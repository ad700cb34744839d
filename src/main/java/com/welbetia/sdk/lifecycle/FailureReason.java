package com.welbetia.sdk.lifecycle;

/**
 * Why LaunchTracker judged a launch failed.
 */
public enum FailureReason {
    /** 目标应用未安装 */
    FAILED_UNINSTALLED,
    /** ON_CLICK->ON_PAUSE->ON_RESUME：用户拒绝调起 */
    FAILED_USER_REJECTED,
    /** ON_CLICK->ON_PAUSE->ON_STOP 间隔过长：用户存在其他操作 */
    FAILED_USER_OPERATION,
    /** 超时、手动销毁或无法确定 */
    FAILED_OTHER
}
