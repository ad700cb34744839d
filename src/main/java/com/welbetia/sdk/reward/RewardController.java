/*
 * Keeps, for each request, a map from reward strategy to the callback that fires when that
 * strategy is satisfied, and routes events to those strategies. dispatchEvent asks each strategy
 * of a request whether the event meets its condition while holding the listeners lock, then runs
 * the collected callbacks after releasing it. getRemainingTime, getStateName and armPendingResumes
 * reach into the strategies' public state: they take the listeners lock first and each strategy's
 * own lock inside it. Callers register with addStrategy and drop a request with remove; events and
 * queries for unknown requests do nothing.
 */
package com.welbetia.sdk.reward;

import com.welbetia.sdk.request.Request2;
import com.welbetia.sdk.util.Log2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 激励奖励中心控制器
 * 统一管理各激励策略及其回调
 */
public final class RewardController {
    /** 全局单例 */
    public static volatile RewardController instance;

    /**
     * 策略映射表
     * Key: Request2(唯一标识), Value: Map(RewardStrategy策略 → RewardCallback回调)
     */
    public final ConcurrentHashMap<Request2<?>, Map<RewardStrategy, RewardCallback>> listeners = new ConcurrentHashMap<>();

    /**
     * 获取全局单例实例
     * 双重检查锁定
     */
    public static RewardController getInstance() {
        // Double-checked locking: the volatile field makes an instance built inside the block
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (RewardController.class) {
                if (instance == null) {
                    instance = new RewardController();
                }
            }
        }
        return instance;
    }

    /**
     * 添加策略到控制器
     */
    public final void addStrategy(Request2<?> request, RewardStrategy strategy, RewardCallback callback) {
        if (request == null || callback == null) {
            return;
        }

        // The get-then-put runs under the listeners lock so two threads adding to a new request
        // share one inner map. The inner HashMap is not thread-safe, and every method here touches
        // it only under this lock.
        synchronized (listeners) {
            Map<RewardStrategy, RewardCallback> map = listeners.get(request);
            if (map == null) {
                map = new HashMap<>();
                listeners.put(request, map);
            }
            // Adding the same strategy instance twice for one request replaces its callback
            // instead of adding a second entry.
            map.put(strategy, callback);
        }
    }

    /**
     * 移除指定的奖励请求及其所有策略
     */
    public final void remove(Request2<?> request) {
        if (request == null) {
            return;
        }

        synchronized (listeners) {
            // Drops every strategy of the request at once. Later events for it are ignored, and
            // getRemainingTime then reports 0.
            listeners.remove(request);
        }
    }

    /**
     * 获取指定请求的剩余等待时间
     *
     * @return 剩余毫秒数，0表示已达标或无法计算
     */
    public final long getRemainingTime(Request2<?> request) {
        if (request == null) {
            return 0;
        }

        synchronized (listeners) {
            Map<RewardStrategy, RewardCallback> map = listeners.get(request);
            if (map == null) {
                // 无激励条件，直接视为已完成
                return 0;
            }

            // Returns the figure of the first unfinished video or timed strategy met and skips
            // finished ones. HashMap order is unspecified, so when several are unfinished, which
            // one answers is not fixed.
            for (Map.Entry<RewardStrategy, RewardCallback> entry : map.entrySet()) {
                RewardStrategy strategy = entry.getKey();

                if (strategy instanceof VideoRewardStrategy) {
                    VideoRewardStrategy videoStrategy = (VideoRewardStrategy) strategy;
                    // isCompleted releases the lock before returning, so the state is checked
                    // again inside the lock in case the video finished in between.
                    if (!videoStrategy.isCompleted()) {
                        // 视频未播放完毕
                        synchronized (videoStrategy.lock) {
                            if (videoStrategy.state == VideoRewardStrategy.COMPLETED) {
                                return 0; // 已完成
                            }
                            // Watched time is baseOffset plus lastPosition. For example,
                            // requiredDuration 15000, baseOffset 4000 and lastPosition 6000 leave
                            // 5000 ms. With requiredDuration 0 no figure is computed and 0 is
                            // returned.
                            long currentPosition = videoStrategy.baseOffset + videoStrategy.lastPosition;
                            if (videoStrategy.requiredDuration > 0) {
                                return Math.max(0, videoStrategy.requiredDuration - currentPosition);
                            }
                            return 0;
                        }
                    }

                } else if (strategy instanceof TimedRewardStrategy) {
                    TimedRewardStrategy timedStrategy = (TimedRewardStrategy) strategy;
                    if (!timedStrategy.isRewarded()) {
                        // 停留时长未达标
                        synchronized (timedStrategy.lock) {
                            if (timedStrategy.state == TimedRewardStrategy.State.REWARDED) {
                                return 0;
                            }
                            // For example, requiredTime 10000 with 7500 accumulated gives 2500.
                            // accumulatedTime grows only by the span between a pause and a resume
                            // that counts.
                            return Math.max(0, timedStrategy.requiredTime - timedStrategy.accumulatedTime);
                        }
                    }
                }
            }
        }

        // Reached when every strategy is finished or the map holds neither strategy type.
        return 0;
    }

    /**
     * 获取指定请求的定时奖励当前状态
     *
     * @return 状态名称字符串，无定时策略返回 null
     */
    public final String getStateName(Request2<?> request) {
        if (request == null) {
            return null;
        }
        synchronized (listeners) {
            Map<RewardStrategy, RewardCallback> map = listeners.get(request);
            if (map == null) {
                return null;
            }
            for (Map.Entry<RewardStrategy, RewardCallback> entry : map.entrySet()) {
                RewardStrategy strategy = entry.getKey();
                // Only the first timed strategy found is reported; video strategies do not affect
                // the result.
                if (strategy instanceof TimedRewardStrategy) {
                    TimedRewardStrategy t = (TimedRewardStrategy) strategy;
                    synchronized (t.lock) {
                        return t.state.name();
                    }
                }
            }
            return null;
        }
    }

    /**
     * 调用所有定时策略的 armResume 方法
     */
    public final void armPendingResumes(Request2<?> request) {
        if (request == null) {
            return;
        }

        synchronized (listeners) {
            Map<RewardStrategy, RewardCallback> map = listeners.get(request);
            if (map == null) {
                return;
            }

            for (Map.Entry<RewardStrategy, RewardCallback> entry : map.entrySet()) {
                RewardStrategy strategy = entry.getKey();
                // armResume takes the strategy's lock while the listeners lock is held, the same
                // nesting the other readers use.
                if (strategy instanceof TimedRewardStrategy) {
                    ((TimedRewardStrategy) strategy).armResume();
                }
            }
        }
    }

    /**
     * 向指定请求发送事件
     */
    public final void dispatchEvent(Request2<?> request, RewardEvent event) {
        if (request == null) {
            return;
        }

        final String TAG = "RewardController";

        List<RewardCallback> callbacksToTrigger = new ArrayList<>();

        synchronized (listeners) {
            Map<RewardStrategy, RewardCallback> map = listeners.get(request);
            if (map == null) {
                return;
            }

            // The entries are copied before looping. A strategy that adds or removes entries from
            // inside onEvent, re-entering the lock on the same thread, therefore cannot break the
            // iteration.
            Map.Entry<RewardStrategy, RewardCallback>[] items = map.entrySet().toArray(new Map.Entry[0]);
            int itemCount = items.length;

            // 将事件传给每个策略，收集满足奖励条件的回调
            for (int i = 0; i < itemCount; i++) {
                Map.Entry<RewardStrategy, RewardCallback> entry = items[i];
                RewardStrategy strategy = entry.getKey();
                RewardCallback callback = entry.getValue();

                // A failing strategy is logged and skipped, so the remaining strategies still
                // receive the event.
                try {
                    boolean shouldTrigger = strategy.onEvent(request, event);
                    if (shouldTrigger) {
                        callbacksToTrigger.add(callback);
                    }
                } catch (Exception e) {
                    Log2.error(TAG, "strategy.onEvent error", e);
                }
            }
        }

        // 在同步块外调用回调
        for (RewardCallback callback : callbacksToTrigger) {
            // Callbacks run after the lock is released, so an onReward that calls back into the
            // controller or blocks does not hold up other threads. One failing callback does not
            // stop the rest.
            try {
                Log2.info(TAG, "触发 onReward 回调 [event=" + event.getName() + "]");
                callback.onReward(request);
            } catch (Exception e) {
                Log2.error(TAG, "callback.onReward error", e);
            }
        }
    }

    /**
     * 奖励行为接口
     */
    @FunctionalInterface
    public interface RewardAction {
        void apply(TimedRewardStrategy strategy);
    }
}
