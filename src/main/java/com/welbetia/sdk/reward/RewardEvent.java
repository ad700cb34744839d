/*
 * Defines the events fed to reward strategies as small classes nested in one interface, each
 * identified by a fixed name. TimedRewardStrategy matches the click and lifecycle events by
 * comparing getName. VideoRewardStrategy matches the video events by class, and the controller
 * logs the name when a reward fires.
 */
package com.welbetia.sdk.reward;

/**
 * 激励事件接口，定义所有激励事件的标记
 */
public interface RewardEvent {
    String getName();

    /** 激励事件: 点击事件 */
    final class ClickEvent implements RewardEvent {
        @Override
        public final String getName() {
            // These names must match the literals TimedRewardStrategy compares against; if one
            // changes, that event silently stops being handled.
            return "click";
        }
    }

    /** 激励事件: 点击后的 onPause 事件 */
    final class ClickPauseEvent implements RewardEvent {
        @Override
        public final String getName() {
            return "click_onpause";
        }
    }

    /** 激励事件: 点击后的 onResume 事件 */
    final class ClickResumeEvent implements RewardEvent {
        @Override
        public final String getName() {
            return "click_onresume";
        }
    }

    /** 激励事件: 点击后的 onStop 事件 */
    final class ClickStopEvent implements RewardEvent {
        @Override
        public final String getName() {
            return "click_onstop";
        }
    }

    /** 激励事件: 视频播放事件 */
    final class VideoPlayEvent implements RewardEvent {
        /**
         * Playback position compared against millisecond thresholds. Negative values are treated
         * as 0 by VideoRewardStrategy.
         */
        public long position;

        public VideoPlayEvent(long position) {
            this.position = position;
        }

        @Override
        public final String getName() {
            return "video_play";
        }
    }

    /** 激励事件: 视频播放完成事件 */
    final class VideoPlayCompleteEvent implements RewardEvent {
        @Override
        public final String getName() {
            return "video_play_complete";
        }
    }
}
