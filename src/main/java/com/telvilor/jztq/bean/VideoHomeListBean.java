package com.telvilor.jztq.bean;

import java.util.List;

/**
 * One home tab: the banner titles (carousel) and the sections above and below the rankings.
 */
public class VideoHomeListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<VideoBean> carousel;
        /**
         * listTop and listBottom share one type; the rankings sit between them.
         */
        private List<VideoTopListBean> listTop;
        private List<VideoTopListBean> listBottom;

        public List<VideoBean> getCarousel() {
            return carousel;
        }

        public List<VideoTopListBean> getListTop() {
            return listTop;
        }

        public List<VideoTopListBean> getListBottom() {
            return listBottom;
        }
    }

    /**
     * imageUrlW is the wide picture, preferred for banners when present.
     */
    public static class VideoBean {
        private String title;
        private String imageUrl;
        /**
         * May be null or empty; banners then fall back to imageUrl.
         */
        private String imageUrlW;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImageUrlW() {
            return imageUrlW;
        }
    }

    /**
     * A section: its title (position) and one tag (VideoListBean) per strip entry. showAds is kept
     * by the app alone.
     */
    public static class VideoTopListBean {
        private String position;
        private List<VideoListBean> list;
        /**
         * transient keeps it out of serialization and out of parsed replies, so it starts false on
         * every load.
         */
        private transient boolean showAds;

        public String getPosition() {
            return position;
        }

        public List<VideoListBean> getList() {
            return list;
        }

        public boolean isShowAds() {
            return showAds;
        }

        public void setShowAds(boolean showAds) {
            this.showAds = showAds;
        }
    }

    public static class VideoListBean {
        private String videoTag;
        /**
         * The titles under one tag; they reuse VideoBean, so each also carries both image fields.
         */
        private List<VideoBean> list;

        public String getVideoTag() {
            return videoTag;
        }

        public List<VideoBean> getList() {
            return list;
        }
    }
}
