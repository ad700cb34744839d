/*
 * Reply whose data lists recommended titles, each with an id, a title and an image URL. The
 * entries match SelectListBean's, but there is no total or paging.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * A few titles picked at random by the server.
 */
public class RecommentListBean extends BaseBean {
    private List<RecommentBean> data;

    public List<RecommentBean> getData() {
        return data;
    }

    public static class RecommentBean {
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
