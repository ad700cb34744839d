/*
 * Holds a response whose data is a list of reward tiers. Each tier has an id, a pair of
 * continuous-day bounds, a coin reward and an upgrade marker, all stored as strings through plain
 * accessors with no checks.
 */
package com.telvilor.jztq.bean;

import java.util.List;

public class RewardListBean extends BaseBean{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * Both day bounds are strings, so parse them before comparing: as text,
         * "10".compareTo("9") is negative, which would put 10 before 9.
         */
        private String minContinuousDays;
        private String maxContinuousDays;
        private String coinReward;
        private String isUpgrade;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMinContinuousDays() {
            return minContinuousDays;
        }

        public void setMinContinuousDays(String minContinuousDays) {
            this.minContinuousDays = minContinuousDays;
        }

        public String getMaxContinuousDays() {
            return maxContinuousDays;
        }

        public void setMaxContinuousDays(String maxContinuousDays) {
            this.maxContinuousDays = maxContinuousDays;
        }

        public String getCoinReward() {
            return coinReward;
        }

        public void setCoinReward(String coinReward) {
            this.coinReward = coinReward;
        }

        public String getIsUpgrade() {
            return isUpgrade;
        }

        public void setIsUpgrade(String isUpgrade) {
            this.isUpgrade = isUpgrade;
        }
    }
}
