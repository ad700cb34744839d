/*
 * Holds a system-info response in which data wraps a SystemData of string fields and an AD record,
 * reached as getData().getSystem() and getData().getAd(). Every type only stores and returns
 * values, so a caller must check each level for null before going deeper: getData() is null until
 * set, and so are system and adInfo. AdInfo is a separate flat record that DataBean does not
 * reference. It keeps adBool as a string and adds kuaiVideoId and show.
 */
package com.telvilor.jztq.bean;

import java.io.Serializable;

/**
 * DataBean, SystemData and AD are static and Serializable, so a bean with data set can be
 * serialized. AdInfo is static too and needs no outer instance.
 */
public class SystemInfoBean extends BaseBean implements Serializable {
    /**
     * Neither this class nor its nested types declare a serialVersionUID, so the runtime derives
     * one from each class's structure. Adding, removing or retyping a field changes that value,
     * and bytes written before the change then fail to deserialize with InvalidClassException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Links the two halves of the response. Its ad property is exposed as getAd and setAd although
     * the field behind it is named adInfo, so code calling the accessors uses the name ad.
     */
    public static class DataBean implements Serializable {
        private SystemData system;

        public AD getAd() {
            return adInfo;
        }

        public SystemData getSystem() {
            return system;
        }

        public void setAd(AD adInfo) {
            this.adInfo = adInfo;
        }

        public void setSystem(SystemData system) {
            this.system = system;
        }

        /**
         * Declared after the accessors, which has no effect on Java access; this is the value that
         * getAd returns and setAd replaces.
         */
        private AD adInfo;
    }

    /**
     * A flat holder in which every field is a String with a matching getter and setter and no
     * defaulting, so an absent value reads as null.
     */
    public static class SystemData implements Serializable {
        /**
         * Declaring several fields in one statement gives each of them the same type and private
         * access; splitting them onto separate lines would not change behaviour.
         */
        private String qq,recordNumber,artificialUrl,notice,specialNote,official,youliaoImgNan,youliaoImgNv;
        private String pressBrush,pressClick,pressDeepClick;

        public String getPressClick() {
            return pressClick;
        }

        public String getPressDeepClick() {
            return pressDeepClick;
        }

        public void setPressClick(String pressClick) {
            this.pressClick = pressClick;
        }

        public void setPressDeepClick(String pressDeepClick) {
            this.pressDeepClick = pressDeepClick;
        }

        public String getPressBrush() {
            return pressBrush;
        }

        public void setPressBrush(String pressBrush) {
            this.pressBrush = pressBrush;
        }

        public String getYouliaoImgNan() {
            return youliaoImgNan;
        }

        public String getYouliaoImgNv() {
            return youliaoImgNv;
        }

        public void setYouliaoImgNan(String youliaoImgNan) {
            this.youliaoImgNan = youliaoImgNan;
        }

        public void setYouliaoImgNv(String youliaoImgNv) {
            this.youliaoImgNv = youliaoImgNv;
        }

        public String getQq() {
            return qq;
        }

        public String getRecordNumber() {
            return recordNumber;
        }

        public String getArtificialUrl() {
            return artificialUrl;
        }

        public String getNotice() {
            return notice;
        }

        public String getSpecialNote() {
            return specialNote;
        }

        public String getOfficial() {
            return official;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setRecordNumber(String recordNumber) {
            this.recordNumber = recordNumber;
        }

        public void setArtificialUrl(String artificialUrl) {
            this.artificialUrl = artificialUrl;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setSpecialNote(String specialNote) {
            this.specialNote = specialNote;
        }

        public void setOfficial(String official) {
            this.official = official;
        }
    }

    /**
     * A Serializable record holding string ids for each ad slot, two primitive flags and an
     * untyped grouping value.
     */
    public static class AD implements Serializable {

        /**
         * Each slot id, such as splashAd or feedAd, is a separate string. An absent slot reads as
         * null rather than as an empty string, so check for null before using one.
         */
        private String id;
        private String packageName;
        private String appId;
        private String appName;
        private String splashAd;
        private String rewardedVideoAd;
        private String interstitialAd;
        private String feedAd;
        private String bannerAd;
        private String drawAd;
        private String kuaiAppId;
        /**
         * Primitive flags default to false, so an AD built without calling setAdType or setAdBool
         * reports false for both.
         */
        private boolean adType;
        private boolean adBool;
        /**
         * Typed as Object, so its shape is set by whatever assigns it, and a reader must check its
         * type before casting. Serializing an AD whose grouping holds an object that is not
         * Serializable throws NotSerializableException.
         */
        private Object grouping;

        public String getKuaiAppId() {
            return kuaiAppId;
        }

        public void setKuaiAppId(String kuaiAppId) {
            this.kuaiAppId = kuaiAppId;
        }

        public Object getGrouping() {
            return grouping;
        }

        public void setGrouping(Object grouping) {
            this.grouping = grouping;
        }

        /**
         * The boolean getters follow the isX naming while the string fields use get, so under
         * JavaBeans naming the properties are adType and adBool.
         */
        public boolean isAdType() {
            return adType;
        }

        public void setAdType(boolean adType) {
            this.adType = adType;
        }

        public boolean isAdBool() {
            return adBool;
        }

        public void setAdBool(boolean adBool) {
            this.adBool = adBool;
        }

        public String getDrawAd() {
            return drawAd;
        }

        public void setDrawAd(String drawAd) {
            this.drawAd = drawAd;
        }

        public String getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public String getFeedAd() {
            return feedAd;
        }

        public String getAppName() {
            return appName;
        }

        public String getBannerAd() {
            return bannerAd;
        }

        public String getSplashAd() {
            return splashAd;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getInterstitialAd() {
            return interstitialAd;
        }

        public String getRewardedVideoAd() {
            return rewardedVideoAd;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setFeedAd(String feedAd) {
            this.feedAd = feedAd;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBannerAd(String bannerAd) {
            this.bannerAd = bannerAd;
        }

        public void setSplashAd(String splashAd) {
            this.splashAd = splashAd;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setInterstitialAd(String interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        public void setRewardedVideoAd(String rewardedVideoAd) {
            this.rewardedVideoAd = rewardedVideoAd;
        }

    }

    /**
     * Mirrors most of AD's string fields but does not implement Serializable, and it lacks AD's
     * drawAd, adType and grouping fields.
     */
    public static class AdInfo {

        private String id;
        private String packageName;
        private String appId;
        private String appName;
        private String splashAd;
        private String rewardedVideoAd;
        private String interstitialAd;
        private String feedAd;
        private String bannerAd;
        private String kuaiAppId;
        /**
         * kuaiVideoId and show have no counterpart field in AD, so copying an AdInfo into an AD
         * leaves nowhere to put them.
         */
        private String kuaiVideoId;
        private String show;
        /**
         * Here adBool is a string, while in AD it is a primitive boolean, so code shared between
         * the two must convert. Boolean.parseBoolean gives false for null and for any text other
         * than "true" in any case.
         */
        private String adBool;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getSplashAd() {
            return splashAd;
        }

        public void setSplashAd(String splashAd) {
            this.splashAd = splashAd;
        }

        public String getRewardedVideoAd() {
            return rewardedVideoAd;
        }

        public void setRewardedVideoAd(String rewardedVideoAd) {
            this.rewardedVideoAd = rewardedVideoAd;
        }

        public String getInterstitialAd() {
            return interstitialAd;
        }

        public void setInterstitialAd(String interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        public String getFeedAd() {
            return feedAd;
        }

        public void setFeedAd(String feedAd) {
            this.feedAd = feedAd;
        }

        public String getBannerAd() {
            return bannerAd;
        }

        public void setBannerAd(String bannerAd) {
            this.bannerAd = bannerAd;
        }

        public String getKuaiAppId() {
            return kuaiAppId;
        }

        public void setKuaiAppId(String kuaiAppId) {
            this.kuaiAppId = kuaiAppId;
        }

        public String getKuaiVideoId() {
            return kuaiVideoId;
        }

        public void setKuaiVideoId(String kuaiVideoId) {
            this.kuaiVideoId = kuaiVideoId;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getAdBool() {
            return adBool;
        }

        public void setAdBool(String adBool) {
            this.adBool = adBool;
        }
    }
}
