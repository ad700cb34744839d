/*
 * Holds a play-permission response whose data carries a max and a played count as strings and a
 * bool flag, each reached through plain accessors.
 */
package com.telvilor.jztq.bean;

public class UserPlayPermissionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String max;

        public boolean isBool() {
            return bool;
        }

        public String getMax() {
            return max;
        }

        public String getPlayed() {
            return played;
        }

        public void setBool(boolean bool) {
            this.bool = bool;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setPlayed(String played) {
            this.played = played;
        }

        private String played;
        /**
         * Declared after the accessors. As a primitive it reads false until it is set.
         */
        private boolean bool;
    }
}
