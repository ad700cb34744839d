/*
 * Holds a video detail response as a tree. data carries the name, image URL, detail link, a
 * collect flag, an InfoBean of descriptive strings and a list of sources. Each source holds its
 * own list of episodes, each with a number and a URL. A caller reaches an episode URL through
 * getData().getSource().get(i).getEpisodes().get(j).getUrl(), and any level may be null when
 * unset.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * 视频详情
 */

public class VideoDetailsBean extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field names keep snake_case, and the getters and setters repeat it, as in getImg_url, so
         * the property names match the field names.
         */
        private String img_url;
        private String name;
        private String detail_link;
        private boolean collect;
        /**
         * The field is named sources while its accessors are getSource and setSource, so
         * property-based access uses source and field-based access uses sources.
         */
        private List<DataSourcesListBean> sources;
        private InfoBean info;

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail_link() {
            return detail_link;
        }

        public List<DataSourcesListBean> getSource() {
            return sources;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setDetail_link(String detail_link) {
            this.detail_link = detail_link;
        }

        public void setSource(List<DataSourcesListBean> source) {
            this.sources = source;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * One source with its episode list. Episodes stay in whatever order the list holds, since
     * nothing here sorts them.
     */
    public static class DataSourcesListBean  {
        private String source;
        private List<VideoDetailsListBean> episodes;

        public String getSource() {
            return source;
        }

        public List<VideoDetailsListBean> getEpisodes() {
            return episodes;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setEpisodes(List<VideoDetailsListBean> episodes) {
            this.episodes = episodes;
        }
    }

    public static class VideoDetailsListBean{
        /**
         * number is a string, so sorting episodes by it as text puts "10" before "2"; parse it to
         * order them numerically.
         */
        private String number;
        private String url;

        public String getNumber() {
            return number;
        }

        public String getUrl() {
            return url;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Descriptive strings for the video. score is text, so parse it before any numeric comparison;
     * for example, Double.parseDouble("8.5") gives 8.5.
     */
    public static class InfoBean {
        private String type;
        private String score;
        private String actors;
        private String update_status;
        private String description;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getScore() {
            return score;
        }

        public String getActors() {
            return actors;
        }

        public String getUpdate_status() {
            return update_status;
        }

        public String getDescription() {
            return description;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public void setUpdate_status(String update_status) {
            this.update_status = update_status;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
