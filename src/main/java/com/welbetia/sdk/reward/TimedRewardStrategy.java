/*
 * Grants a reward once enough time has been spent away from the screen after a click, using a
 * state machine driven by click, pause, resume and stop events. A click sets ACTIVE and a pause
 * stamps lastPauseTime; a counted resume adds the time since that pause to accumulatedTime and
 * rewards when the total reaches requiredTime. armResume, called from outside, opens a 3-second
 * window: a pause inside it lets the next resume count, otherwise a resume from PAUSED throws away
 * the paused span. A stop after a pause moves to BACKGROUND, whose resume counts the span. All
 * changes happen under lock, and these methods never leave REWARDED.
 */
package com.welbetia.sdk.reward;

import com.welbetia.sdk.request.Request2;

import java.util.Objects;

/**
 * 定时奖励策略
 * 核心特性:
 * 1. 状态机管理，线程安全
 * 2. 累计时间统计
 * 3. 3秒回流检测，区分完全退出与短暂切换
 */
public final class TimedRewardStrategy implements RewardStrategy {
    /** 奖励所需停留时长(毫秒) */
    public final long requiredTime;

    /** 状态枚举定义 */
    public enum State {
        /** 初始状态: 未触发任何状态 */
        IDLE,
        /** 活跃状态: 点击后进入，计时进行中 */
        ACTIVE,
        /** 暂停状态: onPause触发 */
        PAUSED,
        /** 后台状态: onStop触发 */
        BACKGROUND,
        /** 奖励完成状态: 停留时间满足奖励阈值 */
        REWARDED
    }

    /** 当前状态 */
    public State state = State.IDLE;

    /** 已累计时间(毫秒) */
    public long accumulatedTime = 0;

    /** 上一次记录的暂停时间 */
    public long lastPauseTime;

    /** 是否有挂起的恢复(由 armResume 标记) */
    public boolean pendingResume = false;

    /** 恢复事件是否有效(3秒回流检测结果) */
    public boolean resumeValid = false;

    /** 恢复事件开始时间 */
    public long resumeStartTime = 0;

    /** 用于状态检查的锁对象 */
    public final Object lock = new Object();

    /**
     * A requiredTime of 0 makes the reward fire on the click itself.
     */
    public TimedRewardStrategy(long requiredTime) {
        this.requiredTime = requiredTime;
    }

    @Override
    public final boolean onEvent(Request2<?> request, RewardEvent event) {
        synchronized (lock) {
            if (state == State.REWARDED) {
                return false;
            }
            // A click restarts from ACTIVE in any state except REWARDED and clears the resume
            // bookkeeping, but accumulatedTime is kept, so spans from earlier clicks still count.
            if (Objects.equals(event.getName(), "click")) {
                lastPauseTime = 0;
                pendingResume = false;
                resumeValid = false;
                resumeStartTime = 0;
                state = State.ACTIVE;

                if (requiredTime == 0) {
                    state = State.REWARDED;
                    return true;
                }
                return false;
            }

            if (Objects.equals(event.getName(), "click_onpause")) {
                // Pauses outside ACTIVE are ignored, so a second pause does not move
                // lastPauseTime.
                if (state == State.ACTIVE) {
                    long ts = System.currentTimeMillis();
                    lastPauseTime = ts;

                    // For example, armResume at t=1000 and a pause at t=3500 give a gap of 2500,
                    // within 3000, so resumeValid is true. A pause at t=4500 gives 3500, and the
                    // armed resume is dropped. Without armResume the gap is -1 and resumeValid is
                    // false.
                    long gap = pendingResume && resumeStartTime > 0 ? (ts - resumeStartTime) : -1;
                    resumeValid = pendingResume && resumeStartTime > 0 && gap <= 3000;

                    if (!resumeValid && pendingResume) {
                        pendingResume = false;
                        resumeValid = false;
                        resumeStartTime = 0;
                    }

                    state = State.PAUSED;
                }
                return false;
            }

            if (Objects.equals(event.getName(), "click_onresume")) {
                // resume() takes no lock itself and relies on the lock already held here.
                return resume();
            }

            if (Objects.equals(event.getName(), "click_onstop")) {
                // Only a pause followed by a stop reaches BACKGROUND; a stop in any other state is
                // ignored. The window is cleared because a resume from background counts
                // regardless of it.
                if (state == State.PAUSED) {
                    state = State.BACKGROUND;
                    pendingResume = false;
                    resumeValid = false;
                    resumeStartTime = 0;
                }
                return false;
            }

            return false;
        }
    }

    /**
     * OnResume 回流处理
     *
     * @return true 表示当前状态已进入 REWARDED(累计时长满足条件)，需要触发 onReward
     */
    public final boolean resume() {
        // For example, a pause at t=10000 and a resume at t=16000 add 6000. With requiredTime 5000
        // and nothing accumulated before, the reward fires.
        if (state == State.BACKGROUND) {
            long ts = System.currentTimeMillis();
            if (lastPauseTime > 0) {
                accumulatedTime += ts - lastPauseTime;
            }
            state = State.ACTIVE;
            lastPauseTime = 0;

            if (accumulatedTime >= requiredTime) {
                state = State.REWARDED;
                return true;
            }
            return false;

        } else if (state == State.PAUSED) {
            if (resumeValid) {
                pendingResume = false;
                resumeValid = false;
                resumeStartTime = 0;

                long ts = System.currentTimeMillis();
                if (lastPauseTime > 0) {
                    accumulatedTime += ts - lastPauseTime;
                }
                state = State.ACTIVE;
                lastPauseTime = 0;

                if (accumulatedTime >= requiredTime) {
                    state = State.REWARDED;
                    return true;
                }
                return false;

            } else {
                // 回流检测未通过：丢弃本次暂停时长，重新进入活跃状态
                lastPauseTime = 0;
                state = State.ACTIVE;

                pendingResume = false;
                resumeValid = false;
                resumeStartTime = 0;
            }
        } else if (state == State.ACTIVE) {
            // A resume while ACTIVE rewards only when requiredTime is 0; otherwise it changes
            // nothing.
            if (requiredTime == 0) {
                state = State.REWARDED;
                return true;
            }
        }
        return false;
    }

    public final boolean isRewarded() {
        synchronized (lock) {
            return state == State.REWARDED;
        }
    }

    /**
     * 标记等待下一次onResume事件
     */
    public final void armResume() {
        synchronized (lock) {
            if (state == State.REWARDED) {
                return;
            }
            // Re-arming overwrites resumeStartTime, so the 3-second window is measured from the
            // latest call.
            pendingResume = true;
            resumeValid = false;
            resumeStartTime = System.currentTimeMillis();
        }
    }
}
