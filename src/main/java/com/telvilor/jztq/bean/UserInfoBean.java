/*
 * Holds a user-info response whose data is one UserInfo record of profile, membership, balance and
 * asset fields. Each member is a stored value with a getter and setter, with nothing derived or
 * checked. Most fields are strings that default to null. grade is an int defaulting to 0, status
 * and isVip are booleans defaulting to false, and hasTeenagerPwd is a Boolean that stays null when
 * unset.
 */
package com.telvilor.jztq.bean;

public class UserInfoBean extends BaseBean{
    /**
     * Null until setData is called, so calling getData().getNickname() on a fresh bean throws
     * NullPointerException.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public static class UserInfo{
        private String id;
        private String nickname;//昵称
        private String avatarUrl;//头像
        private String gender;//性别
        /**
         * A string, so comparing it with the current time needs parsing first, and nothing here
         * fixes its format.
         */
        private String vipTime;//会员到期时间
        private String phone;
        /**
         * goldCoin, like balance below, is a string. Adding two as text joins them, so "5" + "3"
         * gives "53" rather than 8; parse first.
         */
        private String goldCoin;
        private String showUserId;
        private String deviceVal;
        /**
         * The three module expiry strings are separate from vipTime and from the comicVip,
         * novelVip and shortDramaVip strings. Each is stored on its own, and nothing here keeps
         * them consistent.
         */
        private String comicModuleExpiry;
        private String novelModuleExpiry;
        private String dramaModuleExpiry;
        private String shortDramaVip;
        /**
         * The only int field. Unset, it reads 0, which cannot be told apart from an assigned 0.
         */
        private int grade;
        private String balance;
        /**
         * A string code, so compare it with equals, not ==, because two equal strings built
         * separately can be distinct objects.
         */
        private String riskStatus;
        private String comicVip;
        private String novelVip;
        /**
         * A Boolean wrapper rather than a primitive, so it can be null. Testing it directly in an
         * if statement unboxes it and throws NullPointerException when it is null, whereas
         * Boolean.TRUE.equals(getHasTeenagerPwd()) safely yields false.
         */
        private Boolean hasTeenagerPwd;
        private String birthday;
        /**
         * Each asset is an id paired with an image string, three pairs in all, plus an extra
         * backgroundAssetImg2. Setting an id does not update its image, and setting an image does
         * not update its id.
         */
        private String nameplateAssetId;
        private String nameplateAssetImg;
        private String headImgAssetId;
        private String headImgAssetImg;
        private String backgroundAssetId;
        private String backgroundAssetImg;
        private String backgroundAssetImg2;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Declared below the phone accessors, which has no effect in Java; both primitives default
         * to false.
         */
        private boolean status;
        /**
         * The field is named isVip, but its accessors are isVip() and setVip(boolean). Under
         * JavaBeans naming the property is therefore vip, while field-based mapping sees isVip.
         */
        private boolean isVip;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getVipTime() {
            return vipTime;
        }

        public boolean isStatus() {
            return status;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setVipTime(String vipTime) {
            this.vipTime = vipTime;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(String goldCoin) {
            this.goldCoin = goldCoin;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getRiskStatus() {
            return riskStatus;
        }

        public void setRiskStatus(String riskStatus) {
            this.riskStatus = riskStatus;
        }

        public String getShowUserId() {
            return showUserId;
        }

        public void setShowUserId(String showUserId) {
            this.showUserId = showUserId;
        }

        public String getComicModuleExpiry() {
            return comicModuleExpiry;
        }

        public void setComicModuleExpiry(String comicModuleExpiry) {
            this.comicModuleExpiry = comicModuleExpiry;
        }

        public String getComicVip() {
            return comicVip;
        }

        public void setComicVip(String comicVip) {
            this.comicVip = comicVip;
        }

        public String getNovelModuleExpiry() {
            return novelModuleExpiry;
        }

        public void setNovelModuleExpiry(String novelModuleExpiry) {
            this.novelModuleExpiry = novelModuleExpiry;
        }

        public String getNovelVip() {
            return novelVip;
        }

        public void setNovelVip(String novelVip) {
            this.novelVip = novelVip;
        }

        public String getDramaModuleExpiry() {
            return dramaModuleExpiry;
        }

        public void setDramaModuleExpiry(String dramaModuleExpiry) {
            this.dramaModuleExpiry = dramaModuleExpiry;
        }

        public String getShortDramaVip() {
            return shortDramaVip;
        }

        public void setShortDramaVip(String shortDramaVip) {
            this.shortDramaVip = shortDramaVip;
        }

        public String getDeviceVal() {
            return deviceVal;
        }

        public void setDeviceVal(String deviceVal) {
            this.deviceVal = deviceVal;
        }

        public Boolean getHasTeenagerPwd() {
            return hasTeenagerPwd;
        }

        public void setHasTeenagerPwd(Boolean hasTeenagerPwd) {
            this.hasTeenagerPwd = hasTeenagerPwd;
        }

        public String getNameplateAssetId() {
            return nameplateAssetId;
        }

        public void setNameplateAssetId(String nameplateAssetId) {
            this.nameplateAssetId = nameplateAssetId;
        }

        public String getHeadImgAssetId() {
            return headImgAssetId;
        }

        public void setHeadImgAssetId(String headImgAssetId) {
            this.headImgAssetId = headImgAssetId;
        }

        public String getBackgroundAssetId() {
            return backgroundAssetId;
        }

        public void setBackgroundAssetId(String backgroundAssetId) {
            this.backgroundAssetId = backgroundAssetId;
        }

        public String getNameplateAssetImg() {
            return nameplateAssetImg;
        }

        public void setNameplateAssetImg(String nameplateAssetImg) {
            this.nameplateAssetImg = nameplateAssetImg;
        }

        public String getHeadImgAssetImg() {
            return headImgAssetImg;
        }

        public void setHeadImgAssetImg(String headImgAssetImg) {
            this.headImgAssetImg = headImgAssetImg;
        }

        public String getBackgroundAssetImg() {
            return backgroundAssetImg;
        }

        public void setBackgroundAssetImg(String backgroundAssetImg) {
            this.backgroundAssetImg = backgroundAssetImg;
        }

        public String getBackgroundAssetImg2() {
            return backgroundAssetImg2;
        }

        public void setBackgroundAssetImg2(String backgroundAssetImg2) {
            this.backgroundAssetImg2 = backgroundAssetImg2;
        }
    }
}
