/*
 * Reply whose data lists packages, each with an id, a name, a length in days and a gold-coin
 * price.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * The membership packages on sale for gold coins.
 */
public class StoreListBean extends BaseBean {
    private List<StoreBean> data;

    public List<StoreBean> getData() {
        return data;
    }

    public static class StoreBean {
        private String id;
        private String name;
        /**
         * days and goldCoin are strings, so parse them before doing arithmetic or comparisons;
         * "30", for example, must become 30 before summing.
         */
        private String days;
        private String goldCoin;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDays() {
            return days;
        }

        public String getGoldCoin() {
            return goldCoin;
        }
    }
}
