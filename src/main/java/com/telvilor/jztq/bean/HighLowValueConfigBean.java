/*
 * Carries one DataBean of five int settings for ad-free time and doubled rewards, read and written
 * through plain accessors. Every field reads 0 when never set, and the BannerAdFree class has no
 * members.
 */
package com.telvilor.jztq.bean;

public class HighLowValueConfigBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner class, so building one needs an enclosing HighLowValueConfigBean instance; none of its
     * ints are range-checked.
     */
    public class DataBean {
        //        banner广告免广告视频数量
        private int adFreeAdCount;
        //        banner广告免广告时长(时长：分钟)
        private int adFreeDuration;
        //        配置banner广告每天取消广告的次数
        private int adFreeDailyMaxTimes;
        //        翻倍奖励广告数量
        private int doubleAdCount;
        //        翻倍持续时间(时长：分钟)
        private int doubleDuration;

        public int getAdFreeAdCount() {
            return adFreeAdCount;
        }

        public void setAdFreeAdCount(int adFreeAdCount) {
            this.adFreeAdCount = adFreeAdCount;
        }

        /**
         * Counted in minutes per the field comment, so a value of 30 means half an hour; 0 is the
         * value when unset.
         */
        public int getAdFreeDuration() {
            return adFreeDuration;
        }

        public void setAdFreeDuration(int adFreeDuration) {
            this.adFreeDuration = adFreeDuration;
        }

        public int getAdFreeDailyMaxTimes() {
            return adFreeDailyMaxTimes;
        }

        public void setAdFreeDailyMaxTimes(int adFreeDailyMaxTimes) {
            this.adFreeDailyMaxTimes = adFreeDailyMaxTimes;
        }

        public int getDoubleAdCount() {
            return doubleAdCount;
        }

        public void setDoubleAdCount(int doubleAdCount) {
            this.doubleAdCount = doubleAdCount;
        }

        /**
         * Also in minutes; 0 when unset, which a caller would treat as no doubling time at all.
         */
        public int getDoubleDuration() {
            return doubleDuration;
        }

        public void setDoubleDuration(int doubleDuration) {
            this.doubleDuration = doubleDuration;
        }
    }
    /**
     * Empty inner class with no fields or methods.
     */
    public class BannerAdFree{

    }
}
