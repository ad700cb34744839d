package com.welbetia.sdk.reward;

import com.welbetia.sdk.request.Request2;

/**
 * 奖励策略接口，定义每种策略如何根据事件判断是否满足奖励条件
 * 每种策略需要自己处理事件,内部自带奖励状态判断,建议考虑线程安全
 */
public interface RewardStrategy {
    /**
     * 处理事件，判断是否满足奖励条件
     *
     * @param request 请求对象
     * @param event   激励事件
     * @return true 表示满足奖励条件，false 表示不满足
     */
    boolean onEvent(Request2<?> request, RewardEvent event);
}
