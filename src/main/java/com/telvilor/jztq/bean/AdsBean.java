/*
 * Serializable response object for ad and update-link data. It holds the fields inherited from
 * BaseBean plus one nested DataBean with the ad image, ad count, open-screen image, status type
 * and ad title, each exposed through plain getters and setters.
 */
package com.telvilor.jztq.bean;

import java.io.Serializable;

//广告、更新链接的对象
public class AdsBean extends BaseBean implements Serializable {

    /**
     * Stays null until setData is called; getData returns it unchanged, so readers must handle
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * DataBean is a non-static inner class, so every instance keeps a reference to an enclosing
     * AdsBean. Creating one needs an outer instance, and Java serialization of a DataBean also
     * writes that outer AdsBean.
     */
    public class DataBean implements Serializable {

        private String imageOfAds;
        private int numberOfAds;
        private String openScreenImage;
        private String statusType;
        private String titleOfAds;

        public int getNumberOfAds() {
            return numberOfAds;
        }

        public void setNumberOfAds(int numberOfAds) {
            this.numberOfAds = numberOfAds;
        }

        public String getImageOfAds() {
            return imageOfAds;
        }

        public void setImageOfAds(String imageOfAds) {
            this.imageOfAds = imageOfAds;
        }

        public String getOpenScreenImage() {
            return openScreenImage;
        }

        public void setOpenScreenImage(String openScreenImage) {
            this.openScreenImage = openScreenImage;
        }

        public String getStatusType() {
            return statusType;
        }

        public void setStatusType(String statusType) {
            this.statusType = statusType;
        }

        public String getTitleOfAds() {
            return titleOfAds;
        }

        public void setTitleOfAds(String titleOfAds) {
            this.titleOfAds = titleOfAds;
        }
    }

}
