package com.welbetia.sdk.reward;

import com.welbetia.sdk.request.Request2;

/**
 * 奖励回调接口，用于在满足条件后通知上层
 */
public interface RewardCallback {
    /**
     * 奖励条件满足后触发
     *
     * @param request 请求对象
     */
    void onReward(Request2<?> request);
}
