/*
 * Models a reply holding one page of history or favourite entries: data pairs the overall total
 * with this page's list. Each HistoryBean joins the server's source fields with selection and
 * download state that exists only in the app; the transient modifier leaves that state out of Java
 * serialization.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * A page of the watch history or of the favourites; total counts all of the user's entries.
 */
public class HistoryListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts all entries, not just this page, so it can exceed list.size(); comparing the two
         * tells whether more pages remain.
         */
        private int total;
        private List<HistoryBean> list;

        public int getTotal() {
            return total;
        }

        public List<HistoryBean> getList() {
            return list;
        }
    }

    /**
     * The six source fields come from the server. select, downloading, progress (hundredths of a
     * percent) and startDownloadTime are kept by the app alone, so they are transient.
     */
    public static class HistoryBean {
        private String sourceId;
        private String sourceUrl;
        private String sourceTitle;
        private String sourceImg;
        private String sourceIndex;
        private String sourceEisodese;
        /**
         * Like the other transient fields, this starts at its default (false or 0) after parsing
         * and holds only what the app sets.
         */
        private transient boolean select;
        private transient boolean downloading;
        /**
         * In hundredths of a percent, full progress is 10000 and half is 5000.
         */
        private transient int progress;
        private transient long startDownloadTime;

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        /**
         * Of the six source fields, only sourceUrl has a setter, so it is the one the app can
         * rewrite after parsing.
         */
        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getSourceTitle() {
            return sourceTitle;
        }

        public String getSourceImg() {
            return sourceImg;
        }

        public String getSourceIndex() {
            return sourceIndex;
        }

        public String getSourceEisodese() {
            return sourceEisodese;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isDownloading() {
            return downloading;
        }

        public void setDownloading(boolean downloading) {
            this.downloading = downloading;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public long getStartDownloadTime() {
            return startDownloadTime;
        }

        public void setStartDownloadTime(long startDownloadTime) {
            this.startDownloadTime = startDownloadTime;
        }
    }
}
