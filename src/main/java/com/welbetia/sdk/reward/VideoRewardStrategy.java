/*
 * Decides whether enough of a video has been watched by adding up reported playback positions,
 * counting them across backward seeks, and comparing the total with requiredDuration. onEvent
 * serialises updates on lock. A completion event, or reaching the threshold, moves the state to
 * COMPLETED, after which events are ignored. The controller reads baseOffset, lastPosition and
 * state directly under the same lock to report the time left.
 */
package com.welbetia.sdk.reward;

import com.welbetia.sdk.model.AdData;
import com.welbetia.sdk.request.Request2;

/**
 * 视频播放奖励策略
 * 根据播放进度累计观看时长，判断是否满足奖励条件
 */
public final class VideoRewardStrategy implements RewardStrategy {
    /** 视频必须达到的最小总时长（毫秒），0 表示不启用 */
    public final long requiredDuration;

    /** 视频必须达到的最小进度比例（0.0~1.0），0 表示不使用比例判断 */
    public final float requiredRatio;

    /** 内部状态 */
    private static final int IDLE = 1;
    private static final int PLAYING = 2;
    /**
     * Package-private so the controller can compare state against it.
     */
    static final int COMPLETED = 3;

    public int state;

    /** 用于状态检查的锁对象 */
    public final Object lock = new Object();

    /** 当前视频片段的基准偏移量（切换视频或 seek 回退后才会累加） */
    public long baseOffset;

    /** 当前视频片段内的最新进度（由回调直接提供） */
    public long lastPosition;

    /** 上一条事件的进度（用于检测 seek 回退） */
    public long previousPosition;

    public VideoRewardStrategy(long requiredDuration) {
        this.state = IDLE;
        this.baseOffset = 0;
        this.lastPosition = 0;
        this.previousPosition = 0;
        this.requiredDuration = requiredDuration;
        this.requiredRatio = 0;
    }

    /**
     * 检测视频播放进度是否达到奖励条件，达标时进入完成状态
     *
     * @return true 表示已达标，false 表示未达标
     */
    public final boolean checkProgress(Request2<?> request, RewardEvent.VideoPlayEvent event) {
        // Callers must hold lock, as onEvent does; this method takes none. Negative positions are
        // clamped to 0.
        long currentPosition = Math.max(0, event.position);

        if (state == IDLE) {
            state = PLAYING;
        }

        // seek 回退检测：用户主动跳转到更早位置，需要纳入 baseOffset
        if (currentPosition < previousPosition) {
            // For example, positions 8000 then 3000 add 8000 to baseOffset and restart
            // lastPosition at 3000, giving 11000 watched. Forward jumps count in full.
            baseOffset += lastPosition;
            lastPosition = currentPosition;
        } else {
            // 正常播放：更新当前片段进度
            lastPosition = currentPosition;
        }
        previousPosition = currentPosition;

        long actualElapsed = baseOffset + lastPosition;

        // With requiredDuration 0 and the ratio left at 0 by the constructor, progress alone never
        // completes; only a VideoPlayCompleteEvent does.
        if (requiredDuration > 0) {
            if (actualElapsed < requiredDuration) {
                return false;
            }
        } else if (requiredRatio > 0 && request != null
                && request.getAdm() != null && request.getAdm().getVideo() != null) {
            int videoDuration = 0;
            AdData adData = request.getAdm();
            AdData.VideoInfo videoInfo = adData != null ? adData.getVideo() : null;
            if (videoInfo != null) {
                videoDuration = Math.max(0, videoInfo.getDuration());
            }
            if (videoDuration <= 0 || !(actualElapsed >= videoDuration * requiredRatio)) {
                return false;
            }
        } else {
            return false;
        }

        state = COMPLETED;
        return true;
    }

    @Override
    public final boolean onEvent(Request2<?> request, RewardEvent event) {
        synchronized (lock) {
            if (state == COMPLETED) {
                return false;
            }
            if (event instanceof RewardEvent.VideoPlayEvent) {
                return checkProgress(request, (RewardEvent.VideoPlayEvent) event);
            } else if (event instanceof RewardEvent.VideoPlayCompleteEvent) {
                state = COMPLETED;
                return true;
            }
            return false;
        }
    }

    public final boolean isCompleted() {
        synchronized (lock) {
            return state == COMPLETED;
        }
    }
}
