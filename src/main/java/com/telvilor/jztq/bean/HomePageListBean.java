package com.telvilor.jztq.bean;

import java.util.List;

/**
 * The category tabs of a home page, in display order.
 */
public class HomePageListBean extends BaseBean {
    private List<HomePageBean> data;

    public List<HomePageBean> getData() {
        return data;
    }

    public static class HomePageBean {
        /**
         * Kept as text; the order of data is the tab order.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
