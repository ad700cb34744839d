/*
 * Holds the configuration payload as a tree of plain data holders. The top-level object carries
 * one DataBean, which splits into a SysBean for system settings and an Advertisement for ad
 * display settings. SysBean points to an AD block of ad identifiers, two UserAdConfigs blocks, a
 * ComplaintConfig and a list of AppRecommendationData, while UserAdConfigs and Advertisement hold
 * lists of the smaller page, position and button types. Every method only reads or writes its own
 * field, so there is no validation, copying or shared state beyond the references passed in. All
 * nested types except Advertisement are non-static inner classes, so each instance is tied to an
 * enclosing AllConfigData.
 */
package com.telvilor.jztq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 所有配置信息数据类
 * 包含广告配置（Advertisement）和系统配置（SysBean）
 */
public class AllConfigData extends BaseBean {

    /**
     * Root of the payload; it stays null until setData is called, so readers must check it before
     * walking into sys or advertisement.
     */
    private DataBean data;

    /**
     * 获取配置数据
     *
     * @return 配置数据对象
     */
    public DataBean getData() {
        // Returns the stored reference itself, so changes made through it show up in this object.
        return data;
    }

    /**
     * 设置配置数据
     *
     * @param data 配置数据对象
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class: building one outside AllConfigData needs an enclosing instance, as
     * in outer.new DataBean(), and each instance keeps a hidden reference to that outer object.
     */
    public class DataBean implements Serializable {
        /**
         * System settings branch; when it is null, every lookup of ad ids, user ad configs and
         * agreement links must stop here.
         */
        private SysBean sys;
        /**
         * Ad display branch, independent of sys; either branch may be set without the other.
         */
        private Advertisement advertisement;

        public SysBean getSys() {
            return sys;
        }

        public void setSys(SysBean sys) {
            this.sys = sys;
        }

        public Advertisement getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(Advertisement advertisement) {
            this.advertisement = advertisement;
        }
    }

    /**
     * 广告配置类
     */
    public static class Advertisement implements Serializable {
        
        /**
         * Primitive, so it reads 0 when never set; nothing here checks it against the size of
         * imageJson or any other list.
         */
        private int numberOfAds;
        private String imageOfAds;
        /**
         * List fields in this class are stored by reference and default to null, not to an empty
         * list, so callers must null-check before iterating.
         */
        private List<String> imageJson;
        private List<String> progressImageJson;
        private String openScreenImage;
        /**
         * isMinor, statusType, isFallback and combineInterstitial are kept as text rather than
         * boolean or number; this class gives them no default and does no parsing, so callers must
         * compare them with string equality.
         */
        private String isMinor;
        private String statusType;
        private String titleOfAds;
        private String configName;
        /**
         * Boxed Long, so it is null when unset; unboxing it into a long without a null check
         * throws NullPointerException.
         */
        private Long buttonCooldown;
        private String combineInterstitial;
        private String isFallback;
        /**
         * Holds AdButtonBean items, which are inner instances of AllConfigData even though
         * Advertisement itself is static, so each button needs an AllConfigData instance to be
         * created.
         */
        private List<AdButtonBean> buttonSettings;
        private String apkDownloadUrl;
        private String floatingTrafficIcon;
        private String floatingTrafficDownloadUrl;
        private String adultPromptText; // 成人提示文本
        /**
         * The only field in Advertisement with a starting value and the only one without private
         * access, so other classes in the same package can read or change it directly, bypassing
         * the setter; a fresh object starts at 1, so showing the dialog is the default until
         * something writes 0.
         */
        int showPreJumpDialog = 1; // 跳转前是否显示提示弹窗：0不显示，1显示
        /**
         * Another list that starts as null; nothing in this class links its length to numberOfAds
         * or imageJson.
         */
        private List<String> imageAdCountJson;

        /**
         * 获取广告数量
         * @return 广告数量
         */
        public int getNumberOfAds() {
            return numberOfAds;
        }
        
        /**
         * 设置广告数量
         * @param numberOfAds 广告数量
         */
        public void setNumberOfAds(int numberOfAds) {
            this.numberOfAds = numberOfAds;
        }
        
        public String getImageOfAds() {
            return imageOfAds;
        }
        
        public void setImageOfAds(String imageOfAds) {
            this.imageOfAds = imageOfAds;
        }
        
        /**
         * 获取广告图片JSON列表
         *
         * @return 图片URL列表
         */
        public List<String> getImageJson() {
            // Returns the live list, so adding to or removing from it changes this object's own
            // data.
            return imageJson;
        }
        
        /**
         * 设置广告图片JSON列表
         *
         * @param imageJson 图片URL列表
         */
        public void setImageJson(List<String> imageJson) {
            this.imageJson = imageJson;
        }
        
        public List<String> getProgressImageJson() {
            return progressImageJson;
        }
        
        public void setProgressImageJson(List<String> progressImageJson) {
            this.progressImageJson = progressImageJson;
        }
        
        /**
         * 获取开屏图片
         * @return 开屏图片URL
         */
        public String getOpenScreenImage() {
            return openScreenImage;
        }
        
        /**
         * 设置开屏图片
         * @param openScreenImage 开屏图片URL
         */
        public void setOpenScreenImage(String openScreenImage) {
            this.openScreenImage = openScreenImage;
        }
        
        public String getIsMinor() {
            return isMinor;
        }
        
        public void setIsMinor(String isMinor) {
            this.isMinor = isMinor;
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
        
        public String getConfigName() {
            return configName;
        }
        
        public void setConfigName(String configName) {
            this.configName = configName;
        }
        
        public Long getButtonCooldown() {
            // Returns null when no cooldown was set.
            return buttonCooldown;
        }
        
        public void setButtonCooldown(Long buttonCooldown) {
            this.buttonCooldown = buttonCooldown;
        }
        
        public String getCombineInterstitial() {
            return combineInterstitial;
        }
        
        public void setCombineInterstitial(String combineInterstitial) {
            this.combineInterstitial = combineInterstitial;
        }
        
        public String getIsFallback() {
            return isFallback;
        }
        
        public void setIsFallback(String isFallback) {
            this.isFallback = isFallback;
        }
        
        public List<AdButtonBean> getButtonSettings() {
            return buttonSettings;
        }
        
        public void setButtonSettings(List<AdButtonBean> buttonSettings) {
            this.buttonSettings = buttonSettings;
        }
        
        /**
         * 获取APK下载地址
         *
         * @return APK下载地址
         */
        public String getApkDownloadUrl() {
            return apkDownloadUrl;
        }

        /**
         * 设置APK下载地址
         *
         * @param apkDownloadUrl APK下载地址
         */
        public void setApkDownloadUrl(String apkDownloadUrl) {
            this.apkDownloadUrl = apkDownloadUrl;
        }

        /**
         * 获取悬浮流量图标
         *
         * @return 悬浮流量图标URL
         */
        public String getFloatingTrafficIcon() {
            return floatingTrafficIcon;
        }

        /**
         * 设置悬浮流量图标
         *
         * @param floatingTrafficIcon 悬浮流量图标URL
         */
        public void setFloatingTrafficIcon(String floatingTrafficIcon) {
            this.floatingTrafficIcon = floatingTrafficIcon;
        }

        /**
         * 获取悬浮流量下载地址
         *
         * @return 悬浮流量下载地址
         */
        public String getFloatingTrafficDownloadUrl() {
            return floatingTrafficDownloadUrl;
        }

        /**
         * 设置悬浮流量下载地址
         *
         * @param floatingTrafficDownloadUrl 悬浮流量下载地址
         */
        public void setFloatingTrafficDownloadUrl(String floatingTrafficDownloadUrl) {
            this.floatingTrafficDownloadUrl = floatingTrafficDownloadUrl;
        }

        /**
         * 获取成人提示文本
         *
         * @return 成人提示文本
         */
        public String getAdultPromptText() {
            return adultPromptText;
        }

        /**
         * 设置成人提示文本
         *
         * @param adultPromptText 成人提示文本
         */
        public void setAdultPromptText(String adultPromptText) {
            this.adultPromptText = adultPromptText;
        }

        public int getShowPreJumpDialog() {
            // Returns the raw int; values other than 0 and 1 are not rejected anywhere in this
            // class.
            return showPreJumpDialog;
        }

        public void setShowPreJumpDialog(int showPreJumpDialog) {
            this.showPreJumpDialog = showPreJumpDialog;
        }

        public List<String> getImageAdCountJson() {
            return imageAdCountJson;
        }

        public void setImageAdCountJson(List<String> imageAdCountJson) {
            this.imageAdCountJson = imageAdCountJson;
        }
    }

    /**
     * Inner class grouping system-level settings; as with DataBean, constructing it needs an
     * enclosing AllConfigData instance.
     */
    public class SysBean implements Serializable {
        private AD ad; // 广告ID配置
        /**
         * Normal and member users each get their own UserAdConfigs object of the same shape; this
         * class does not choose between them, so the caller picks which getter to use.
         */
        private UserAdConfigs userAdConfigNormal; // 普通用户广告配置
        private UserAdConfigs userAdConfigMember; // 会员用户广告配置
        private ComplaintConfig complaintConfig; // 投诉配置
        /**
         * Both agreement links are plain strings with no format check; null means none was
         * provided.
         */
        private String serviceAgreementUrl;
        private String privacyAgreementUrl;
        private List<AppRecommendationData> appRecommendation; // 应用推荐数据列表

        public AD getAd() {
            return ad;
        }

        public void setAd(AD ad) {
            // Replaces the whole AD block; nothing is merged with the previous value.
            this.ad = ad;
        }

        public UserAdConfigs getUserAdConfigNormal() {
            return userAdConfigNormal;
        }

        public void setUserAdConfigNormal(UserAdConfigs userAdConfigNormal) {
            this.userAdConfigNormal = userAdConfigNormal;
        }

        public UserAdConfigs getUserAdConfigMember() {
            return userAdConfigMember;
        }

        public void setUserAdConfigMember(UserAdConfigs userAdConfigMember) {
            this.userAdConfigMember = userAdConfigMember;
        }

        public ComplaintConfig getComplaintConfig() {
            return complaintConfig;
        }

        public void setComplaintConfig(ComplaintConfig complaintConfig) {
            this.complaintConfig = complaintConfig;
        }

        public String getServiceAgreementUrl() {
            return serviceAgreementUrl;
        }

        public void setServiceAgreementUrl(String serviceAgreementUrl) {
            this.serviceAgreementUrl = serviceAgreementUrl;
        }

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            this.privacyAgreementUrl = privacyAgreementUrl;
        }

        /**
         * 获取应用推荐数据列表
         * @return 应用推荐数据列表
         */
        public List<AppRecommendationData> getAppRecommendation() {
            // Returns the stored list itself, or null if it was never set.
            return appRecommendation;
        }

        /**
         * 设置应用推荐数据列表
         * @param appRecommendation 应用推荐数据列表
         */
        public void setAppRecommendation(List<AppRecommendationData> appRecommendation) {
            this.appRecommendation = appRecommendation;
        }
    }

    /**
     * Inner class of ad identifiers and switches; string ids are kept verbatim, int fields default
     * to 0, and the Boolean and Long fields default to null.
     */
    public class AD implements Serializable {
        private String id;
        private String appId;
        private String feedId;
        //        gromore
        private String bannerId;
        private String splashId;
        private String packageName;
        private String appName;
        private String interstitialId;
        private String rewardId;
        //        gromore
        private String drawAd;
        //        快手
        private String kuaiAppId;
        /**
         * Kept as a boxed Long, unlike the string ids around it, so it may be null and must be
         * checked before unboxing.
         */
        private Long kuaiVideoId;
        //        快手
//        塔库
        private String takuKey;
        //        塔库
        private int motivateSum;
        /**
         * motivateSum and motivateNum are plain ints that default to 0; the class does not relate
         * one to the other.
         */
        private int motivateNum;
        /**
         * Boxed Boolean, so besides true and false it can be null when the switch was not
         * provided; using it directly as an if condition throws NullPointerException on null.
         */
        private Boolean adBool;//控制广告开关
        /**
         * Also a boxed Boolean with the same three states: true, false or null.
         */
        private Boolean adType;//展示优先（true:gromore展示，false:优量汇展示）
        /**
         * An int weight that defaults to 0; no range is enforced here, so negative or very large
         * values pass through unchanged.
         */
        private int randomProportion;//gromore展示权重比例
        /**
         * Refers to the inner Grouping class declared in this file, not to GroupingBean.Grouping,
         * which has a different shape.
         */
        private Grouping grouping;//分组

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getBannerId() {
            return bannerId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public String getSplashId() {
            return splashId;
        }

        public void setSplashId(String splashId) {
            this.splashId = splashId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getInterstitialId() {
            return interstitialId;
        }

        public void setInterstitialId(String interstitialId) {
            this.interstitialId = interstitialId;
        }

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public String getDrawAd() {
            return drawAd;
        }

        public void setDrawAd(String drawAd) {
            this.drawAd = drawAd;
        }

        public String getKuaiAppId() {
            return kuaiAppId;
        }

        public void setKuaiAppId(String kuaiAppId) {
            this.kuaiAppId = kuaiAppId;
        }

        public String getTakuKey() {
            return takuKey;
        }

        public void setTakuKey(String takuKey) {
            this.takuKey = takuKey;
        }

        public Long getKuaiVideoId() {
            return kuaiVideoId;
        }

        public void setKuaiVideoId(Long kuaiVideoId) {
            this.kuaiVideoId = kuaiVideoId;
        }

        public int getMotivateSum() {
            return motivateSum;
        }

        public void setMotivateSum(int motivateSum) {
            this.motivateSum = motivateSum;
        }

        public int getMotivateNum() {
            return motivateNum;
        }

        public void setMotivateNum(int motivateNum) {
            this.motivateNum = motivateNum;
        }

        public Boolean getAdBool() {
            // May return null as well as true or false.
            return adBool;
        }

        public void setAdBool(Boolean adBool) {
            this.adBool = adBool;
        }

        public Boolean getAdType() {
            return adType;
        }

        public void setAdType(Boolean adType) {
            this.adType = adType;
        }

        public int getRandomProportion() {
            return randomProportion;
        }

        public void setRandomProportion(int randomProportion) {
            this.randomProportion = randomProportion;
        }

        public Grouping getGrouping() {
            return grouping;
        }

        public void setGrouping(Grouping grouping) {
            this.grouping = grouping;
        }
    }

    /**
     * One interstitial position described by code and name, with an enabled flag; items of this
     * type live in UserAdConfigs.interstitialPositionConfig.
     */
    public class InterstitialPositionConfig implements Serializable {
        private String code;
        private String name;
        /**
         * Stored as a String, not a boolean, so checks must compare text, and a missing value is
         * null.
         */
        private String enabled;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * One page entry with name, id and code, all strings; lists of these sit in
     * UserAdConfigs.pageInterstitialPages.
     */
    public class PageInterstitialPages implements Serializable {
        private String pageName;
        private String pageId;
        private String pageCode;

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getPageCode() {
            return pageCode;
        }

        public void setPageCode(String pageCode) {
            this.pageCode = pageCode;
        }
    }

    /**
     * Per-user-type ad settings, with the same shape used for both the normal and member entries
     * in SysBean; slot settings are text, the two intervals are boxed Longs and the cycle fields
     * are ints.
     */
    public class UserAdConfigs implements Serializable {
        private String id;
        /**
         * userType is recorded here too, but nothing in this class checks it against which SysBean
         * field holds the object.
         */
        private String userType;
        private String splashAd;
        private String bannerAd;
        private String feedAd;
        private String rewardAd;
        private String chapterAd;
        private String antiAddictionAd;
        private String globalInterstitialAd;
        /**
         * Boxed Long that is null when not supplied; unboxing it without a check throws
         * NullPointerException.
         */
        private Long globalInterstitialInterval;
        private String pageInterstitialAd;
        /**
         * Same null rule as globalInterstitialInterval; the two intervals are stored separately
         * and never compared.
         */
        private Long pageInterstitialInterval;
        /**
         * Both lists hold inner-class items and default to null rather than empty.
         */
        private List<PageInterstitialPages> pageInterstitialPages;
        private List<InterstitialPositionConfig> interstitialPositionConfig;
        /**
         * Kept as a raw string; no date parsing or format check is done here.
         */
        private String updateTime;
        /**
         * cycleDays and cycleRounds read 0 when absent, so a caller that divides by either or
         * loops over them must handle zero, for example a loop of cycleRounds iterations running
         * no times.
         */
        private int cycleDays;
        private int cycleRounds;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getSplashAd() {
            return splashAd;
        }

        public void setSplashAd(String splashAd) {
            this.splashAd = splashAd;
        }

        public String getBannerAd() {
            return bannerAd;
        }

        public void setBannerAd(String bannerAd) {
            this.bannerAd = bannerAd;
        }

        public String getFeedAd() {
            return feedAd;
        }

        public void setFeedAd(String feedAd) {
            this.feedAd = feedAd;
        }

        public String getRewardAd() {
            return rewardAd;
        }

        public void setRewardAd(String rewardAd) {
            this.rewardAd = rewardAd;
        }

        public String getChapterAd() {
            return chapterAd;
        }

        public void setChapterAd(String chapterAd) {
            this.chapterAd = chapterAd;
        }

        public String getAntiAddictionAd() {
            return antiAddictionAd;
        }

        public void setAntiAddictionAd(String antiAddictionAd) {
            this.antiAddictionAd = antiAddictionAd;
        }

        public String getGlobalInterstitialAd() {
            return globalInterstitialAd;
        }

        public void setGlobalInterstitialAd(String globalInterstitialAd) {
            this.globalInterstitialAd = globalInterstitialAd;
        }

        public Long getGlobalInterstitialInterval() {
            return globalInterstitialInterval;
        }

        public void setGlobalInterstitialInterval(Long globalInterstitialInterval) {
            this.globalInterstitialInterval = globalInterstitialInterval;
        }

        public String getPageInterstitialAd() {
            return pageInterstitialAd;
        }

        public void setPageInterstitialAd(String pageInterstitialAd) {
            this.pageInterstitialAd = pageInterstitialAd;
        }

        public Long getPageInterstitialInterval() {
            return pageInterstitialInterval;
        }

        public void setPageInterstitialInterval(Long pageInterstitialInterval) {
            this.pageInterstitialInterval = pageInterstitialInterval;
        }

        public List<PageInterstitialPages> getPageInterstitialPages() {
            return pageInterstitialPages;
        }

        public void setPageInterstitialPages(List<PageInterstitialPages> pageInterstitialPages) {
            this.pageInterstitialPages = pageInterstitialPages;
        }

        public List<InterstitialPositionConfig> getInterstitialPositionConfig() {
            return interstitialPositionConfig;
        }

        public void setInterstitialPositionConfig(List<InterstitialPositionConfig> interstitialPositionConfig) {
            this.interstitialPositionConfig = interstitialPositionConfig;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * 获取会员等级循环天数
         * @return 循环天数
         */
        public int getCycleDays() {
            return cycleDays;
        }

        /**
         * 设置会员等级循环天数
         * @param cycleDays 循环天数
         */
        public void setCycleDays(int cycleDays) {
            this.cycleDays = cycleDays;
        }

        /**
         * 获取会员等级循环轮次
         * @return 循环轮次
         */
        public int getCycleRounds() {
            return cycleRounds;
        }

        /**
         * 设置会员等级循环轮次
         * @param cycleRounds 循环轮次
         */
        public void setCycleRounds(int cycleRounds) {
            this.cycleRounds = cycleRounds;
        }
    }

    /**
     * One button setting with two labels, a target and two int flags; instances are inner objects
     * of AllConfigData and are collected in Advertisement.buttonSettings.
     */
    public class AdButtonBean implements Serializable {
        private String button1Text;
        private String button2Text;
        /**
         * enabled and isFirstAd are ints that read 0 when absent, unlike the String flags
         * elsewhere in this file, so comparisons here are numeric.
         */
        private int enabled;
        private String targetObject;
        private int isFirstAd;

        public int getIsFirstAd() {
            return isFirstAd;
        }

        public void setIsFirstAd(int isFirstAd) {
            this.isFirstAd = isFirstAd;
        }

        public String getTargetObject() {
            return targetObject;
        }

        public void setTargetObject(String targetObject) {
            this.targetObject = targetObject;
        }

        public String getButton1Text() {
            return button1Text;
        }

        public void setButton1Text(String button1Text) {
            this.button1Text = button1Text;
        }

        public String getButton2Text() {
            return button2Text;
        }

        public void setButton2Text(String button2Text) {
            this.button2Text = button2Text;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Two strings, channel and classification, held by AD.grouping; each is null when not
     * supplied.
     */
    public class Grouping implements Serializable {
        private String channel;
        private String classification;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }
    }


    /**
     * One recommended app entry; SysBean keeps a list of these, and every field is a string that
     * stays null until set.
     */
    public class AppRecommendationData implements Serializable {
        //应用图标地址
        private String recommendIcon;
        //应用标题
        private String recommendTitle;
        //应用描述
        private String recommendDescription;
        //应用下载/跳转地址
        private String recommendUrl;

        public String getRecommendIcon() {
            return recommendIcon;
        }

        public void setRecommendIcon(String recommendIcon) {
            this.recommendIcon = recommendIcon;
        }

        public String getRecommendTitle() {
            return recommendTitle;
        }

        public void setRecommendTitle(String recommendTitle) {
            this.recommendTitle = recommendTitle;
        }

        public String getRecommendDescription() {
            return recommendDescription;
        }

        public void setRecommendDescription(String recommendDescription) {
            this.recommendDescription = recommendDescription;
        }

        public String getRecommendUrl() {
            return recommendUrl;
        }

        public void setRecommendUrl(String recommendUrl) {
            this.recommendUrl = recommendUrl;
        }
    }

    /**
     * showCustomerService is a primitive boolean, so an absent value reads as false, and jumpType
     * is an int, so an absent value reads as 0, which the field comment maps to the chat-window
     * case rather than the web link.
     */
    public class ComplaintConfig implements Serializable{
        private boolean showCustomerService;
        private int jumpType; // 投诉跳转类型：1-跳转网页链接，0-跳转QQ聊天窗口
        /**
         * Plain string with no format check; null until set.
         */
        private String serviceUrl;

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public int getJumpType() {
            // Returns 0 when the value was never set, which falls into the chat-window case by the
            // field's comment.
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public boolean isShowCustomerService() {
            return showCustomerService;
        }

        public void setShowCustomerService(boolean showCustomerService) {
            this.showCustomerService = showCustomerService;
        }
    }

}
