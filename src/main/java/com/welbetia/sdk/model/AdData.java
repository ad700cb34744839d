/*
 * Ad material that carries optional video info: a non-video ad holds a null VideoInfo, and a
 * video's duration is an int count of milliseconds.
 */
package com.welbetia.sdk.model;

/**
 * 广告物料
 */
public class AdData {
    /** 视频信息，非视频广告为 null */
    private final VideoInfo video;

    public AdData(VideoInfo video) {
        this.video = video;
    }

    public VideoInfo getVideo() {
        return video;
    }

    /** 视频信息 */
    public static class VideoInfo {
        /** 视频时长（毫秒） */
        private final int duration;

        public VideoInfo(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }
    }
}
