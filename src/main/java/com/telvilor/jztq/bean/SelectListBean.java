/*
 * Models one page of titles, where data pairs the count of all matches with this page's entries of
 * id, title and image URL.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * A page of titles, for the filter grid and the rankings; total counts every matching title.
 */
public class SelectListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * It covers every match, so with 20 per page and a total of 45 there are three pages, and
         * the last one holds 5.
         */
        private int total;
        private List<SelectBean> list;

        public int getTotal() {
            return total;
        }

        public List<SelectBean> getList() {
            return list;
        }
    }

    public static class SelectBean {
        private String id;
        private String title;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
