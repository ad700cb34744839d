/*
 * Models the parsed search results as data.results. Each hit carries a name, an image URL, a
 * detail link and an InfoBean of text details.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * What the server parsed out of a source site's search page.
 */
public class HtmlDataBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HtmlDataListBean> results;

        public List<HtmlDataListBean> getResults() {
            return results;
        }
    }

    /**
     * One search hit; detail_link is the page of the title on the source site.
     */
    public static class HtmlDataListBean {
        private String name;
        /**
         * These snake_case fields and their getters (getDetail_link, getImg_url) keep the reply's
         * key spelling, unlike the camelCase used in the other beans.
         */
        private String detail_link;
        private String img_url;
        private InfoBean info;

        public String getName() {
            return name;
        }

        public String getDetail_link() {
            return detail_link;
        }

        public String getImg_url() {
            return img_url;
        }

        public InfoBean getInfo() {
            return info;
        }
    }

    /**
     * Text-only details of a hit: actors, type and update status, all held as strings.
     */
    public static class InfoBean {
        private String actors;
        private String type;
        private String update_status;

        public String getActors() {
            return actors;
        }

        public String getType() {
            return type;
        }

        public String getUpdate_status() {
            return update_status;
        }
    }
}
