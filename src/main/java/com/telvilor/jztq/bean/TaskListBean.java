package com.telvilor.jztq.bean;

import java.util.List;

/**
 * The sign-in record of this month and today's tasks.
 */
public class TaskListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * continuous is the sign-in streak in days; min and max are today's watch minutes and their
     * target; sow is 0 (not reached), 1 (reached, to collect) or 2 (collected); jiliSow tells
     * whether the reward-video task is done; list holds the days of the month.
     */
    public static class DataBean {
        private String continuous;
        private boolean toDayBool;
        /**
         * min and max are text; for example "20" and "30" mean 20 of 30 minutes watched and the
         * target not reached.
         */
        private String min;
        private String max;
        /**
         * Only 1 means a reward is waiting to be collected; 0 and 2 both leave nothing to collect.
         */
        private int sow;
        private boolean jiliSow;
        private BuQianBean buQian;
        private List<TaskDayBean> list;

        public String getContinuous() {
            return continuous;
        }

        public boolean isToDayBool() {
            return toDayBool;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public int getSow() {
            return sow;
        }

        public boolean isJiliSow() {
            return jiliSow;
        }

        public BuQianBean getBuQian() {
            return buQian;
        }

        public List<TaskDayBean> getList() {
            return list;
        }
    }

    /**
     * todayCheckinCount is the number of make-up sign-ins used today.
     */
    public static class BuQianBean {
        private int todayCheckinCount;

        public int getTodayCheckinCount() {
            return todayCheckinCount;
        }
    }

    /**
     * day is the day of the month; signed tells whether it has a sign-in.
     */
    public static class TaskDayBean {
        /**
         * day counts from 1; nothing here checks the order of list.
         */
        private int day;
        private boolean signed;

        public int getDay() {
            return day;
        }

        public boolean isSigned() {
            return signed;
        }
    }
}
