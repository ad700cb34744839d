package com.telvilor.jztq.bean;

import java.util.List;

/**
 * The bullet comments of one playback-time window.
 */
public class DanmuListBean extends BaseBean {
    /**
     * Null when the reply omits data.
     */
    private List<DanmuBean> data;

    public List<DanmuBean> getData() {
        return data;
    }

    /**
     * time is the playback second the comment belongs to; color is a "#RRGGBB" text.
     */
    public static class DanmuBean {
        /**
         * A primitive, so an absent time stays 0.
         */
        private int time;
        private String content;
        /**
         * Kept as text; nothing here checks the format.
         */
        private String color;

        public int getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getColor() {
            return color;
        }
    }
}
