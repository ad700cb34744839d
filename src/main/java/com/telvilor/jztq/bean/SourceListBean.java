/*
 * Holds a response whose data is a list of source entries. Each entry has string fields for its
 * id, title, shelf, display marker, search URL and two counts, plus an unlocked flag. The
 * accessors only store and return values, so data and each string stay null until set.
 */
package com.telvilor.jztq.bean;

import java.util.List;

public class SourceListBean extends BaseBean{

    private List<SourceBean> data;

    public List<SourceBean> getData() {
        return data;
    }

    public void setData(List<SourceBean> data) {
        this.data = data;
    }

    public static class SourceBean {

        private String id;
        private String title;
        private String comicShelf;
        private String show;
        private String searchUrl;
        /**
         * Both counts are strings, so parse them before doing arithmetic: "3" + "4" joins to "34"
         * instead of adding up to 7.
         */
        private String sumNumber;
        private String todayNumber;
        /**
         * A primitive, so it reads false until setUnlocked(true) is called or mapping supplies
         * true, and unlike the string fields it can never be null.
         */
        private boolean unlocked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getComicShelf() {
            return comicShelf;
        }

        public String getShow() {
            return show;
        }

        public String getSearchUrl() {
            return searchUrl;
        }

        public String getSumNumber() {
            return sumNumber;
        }

        public String getTodayNumber() {
            return todayNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setComicShelf(String comicShelf) {
            this.comicShelf = comicShelf;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setSearchUrl(String searchUrl) {
            this.searchUrl = searchUrl;
        }

        public void setSumNumber(String sumNumber) {
            this.sumNumber = sumNumber;
        }

        public void setTodayNumber(String todayNumber) {
            this.todayNumber = todayNumber;
        }

        public boolean isUnlocked() {
            return unlocked;
        }

        public void setUnlocked(boolean unlocked) {
            this.unlocked = unlocked;
        }
    }
}
