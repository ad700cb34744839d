package com.telvilor.jztq.bean;

public class TaskBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * coinReward is the number of gold coins the sign-in earned.
     */
    public static class DataBean {
        /**
         * Text, not a number; parse it before adding it to any coin total.
         */
        private String coinReward;

        public String getCoinReward() {
            return coinReward;
        }
    }
}
