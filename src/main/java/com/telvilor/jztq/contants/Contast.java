/*
 * Collects, as public static final strings, the relative endpoint paths of a backend API, plus one
 * base address and one complete status address. The paths are grouped loosely by area, such as
 * ads, history, playback, user, membership and games. The class holds no state and no methods, so
 * callers read the constants by name. Each relative path starts with a slash and is meant to
 * follow URL. Being compile-time constants, the values are copied into every class that reads
 * them, so changing one means rebuilding those classes.
 */
package com.telvilor.jztq.contants;

public class Contast {

    //标题
    public static final String HOME_TITLE="动漫";

    /**
     * The ad paths use an uppercase AD segment, unlike the lowercase segments elsewhere, so copy
     * it exactly as written when adding ad endpoints.
     */
    public static final String AD_ADCALLBACK = "/api/AD/adCallback";//发起广告点击回调
    public static final String AD_ONEAD = "/api/AD/oneAd";
    public static final String AD_GETADGROUPING = "/api/AD/getAdGrouping";
    public static final String AD_INCENTIVECALLBACK = "/api/AD/incentiveCallback";
    public static final String AD_SYNCADRECORD = "/api/AD/syncAdRecord";//截流广告同步广告点击回调
    public static final String SYSTEM_OPEN_APP = "/api/system/openApp";//应用启动
    /**
     * URL has no trailing slash and each relative path here opens with one. For example, URL +
     * AD_ONEAD leaves a single slash before api, and a trailing slash added here would double it.
     */
    public static final String URL ="https://tv.example";
    /**
     * RISK_URL is already absolute and on a different host from URL, so use it as is rather than
     * appending it to URL.
     */
    public static final String RISK_URL = "https://admin.example/api/risk/getStatus";
    //search
    public static final String VIDEO_PAGE_FILTER_RESOURCES = "/api/video/pageFilteringResources";//分类筛选获得筛选栏列表

    //Bullet
    public static final String BULLET_SEARCHFORBULLETCOMMENTS = "/api/bullet/searchForBulletComments";//搜索弹幕列表
    public static final String BULLET_SENDBULLETCOMMENTS = "/api/bullet/sendBulletComments";//发送弹幕

    //History
    public static final String VIDEO_HISTORICALRECORD = "/api/video/historicalRecords";//请求历史记录列表
    public static final String VIDEO_CLEARHISTORICALDATA = "/api/video/clearHistoricalData";//清空历史记录
    public static final String VIDEO_DELETEHISTORY = "/api/video/multipleChoiceDeleteHistory";//多选删除历史记录
//First Page
    public static final String VIDEO_VIDEO_HOME = "/api/video/videoHome";//请求每个类型资源列表
    /**
     * The two home paths differ only by the Page suffix, so the constants are easy to swap by
     * mistake.
     */
    public static final String VIDEO_VIDEO_HOME_PAGE = "/api/video/videoHomePage";//请求每个类型资源列表

    public static final String LOADADVERTISEMENTCONFIGURATION = "/api/system/loadAdvertisementConfiguration";//获取广告信息
    //动漫
    public static final String VIDEO_VIDEOHOMEDONGMAN = "/api/video/videoHomeDongMan";//请求动漫分页
    /**
     * PLAY_OPEN_PLAY pairs with PLAY_END_PLAY further down, and both sit under /api/video/ despite
     * the PLAY_ prefix.
     */
    public static final String PLAY_OPEN_PLAY = "/api/video/openPlay";//开始播放
    public static final String VIDEO_VIDEOHOMEPAGEDONGMAN = "/api/video/videoHomePageDongMan";//动漫筛选条件
    public static final String ANIME_FILTERCRITERIA = "/api/anime/filterCriteria";
    public static final String ANIME_REQUESTFAN = "/api/anime/requestFan";
    public static final String SEARCHFOR_SEARCHLIST = "/api/searchFor/searchList";
    /**
     * The constant name spells SEARCHEPISORES while the path segment is searchEpisodes, and only
     * the string value is requested.
     */
    public static final String SEARCHFOR_SEARCHEPISORES = "/api/searchFor/searchEpisodes";
    public static final String SEARCHFOR_SOURCESITELIST = "/api/searchFor/sourceSiteList";
    public static final String SEARCHFOR_SEARCHPLAY = "/api/searchFor/searchPlay";
    //登录
    public static final String LOGIN_NEW_LOGIN = "/api/login/new/login";//用户登录(TV)
    //玩家主頁
    public static final String VIDEO_FILTERCRITERIA = "/api/video/filterCriteria";//条件筛选
    public static final String VIDEO_FAVORITELIST = "/api/video/favoriteList";//收藏夹条目展示
    public static final String VIDEO_DELETEFAVORITES = "/api/video/deleteFavorites";//删除收藏夹番
    public static final String VIDEO_ADDCOLLECT = "/api/video/addCollect";//收藏/取消收藏番
    public static final String PLAY_END_PLAY = "/api/video/endPlay";//结束播放
    public static final String BROWSER_HOT_SEARCH = "/api/browser/hotSearch";//搜索发现热门搜索
    public static final String BROWSER_SEARCH_URL = "/api/browser/searchURL";//搜索引擎
    public static final String TASK_CANASUPPLEMENTARYSIGNATUREBEOBTAINED = "/api/task/canASupplementarySignatureBeObtained";//判断是否能补签
    public static final String SYSTEM_CLOSE_APP = "/api/system/closeApp";//应用即将關閉
    public static final String ANIME_ANIMERANKINGS = "/api/anime/animeRankings";
    public static final String SYSTEM_ERRORLOG = "/api/system/errorLog";//錯誤日志
    public static final String SYSTEM_VERSIONUPDATE = "/api/system/versionUpdate";//检查app版本号
    public static final String ANIME_RANDOMRECOMMENDATION = "/api/anime/randomRecommendation";//随机推荐三条数据
    public static final String SYSTEM_GETHIGHLOWVALUECONFIG = "/api/system/getHighLowValueConfig";//判断区分高低积分
    public static final String SYSTEM_GETALLCONFIGURATION = "/api/system/getAllConfiguration";//配置信息
    public static final String TASK_SIGNIN = "/api/task/signIn";//签到
    /**
     * The name reads QUERTRECORDS, but the path string is queryRecords.
     */
    public static final String TASK_QUERTRECORDS = "/api/task/queryRecords";//任务记录
    public static final String TASK_REWARDLIST = "/api/task/rewardList";//任务奖励记录
    public static final String TASK_COLLECTINGTASKS = "/api/task/collectingTasks";//领取任务
    /**
     * This constant carries no area prefix, yet its path lies under /api/user/, next to the USER_
     * group below.
     */
    public static final String DETERMINEWHETHERTHEVIDEOCANBEPLARED = "/api/user/determineWhetherTheVideoCanBePlayed";//判断视频能够被播放

    //user
    public static final String USER_OBTAINVERIFICATIONCODE = "/api/user/obtainVerificationCode"; //发送验证码
    public static final String USER_VERIFICATIONCODELOGIN = "/api/user/verificationCodeLogin";//验证码登录
    public static final String USER_PASSWORDLOGIN = "/api/user/passwordLogin";
    public static final String USER_FIND_USER_INFO = "/api/user/findUserInfo";//获得用户信息
    public static final String USER_UPLOADPROFILEPICTURE = "/api/user/uploadProfilePicture";//上传用户头像
    /**
     * USER_FINDUSERINFO holds exactly the same path as USER_FIND_USER_INFO, so either name reaches
     * one endpoint, and editing only one of them would split callers.
     */
    public static final String USER_FINDUSERINFO = "/api/user/findUserInfo";//获取用户信息
    public static final String USER_CHANGEUSERNICKNAME = "/api/user/changeUserNickname";//修改用户昵称
    public static final String USER_CHECKPHONENUMBERBOUNDBYOTHERACCOUNT = "/api/user/checkPhoneNumberBoundByOtherAccount";//检查手机号是否被其他账号绑定
    public static final String USER_BINDPHONE = "/api/user/bindPhone";
    public static final String USER_UNBINDPHONENUMBER = "/api/user/unbindPhoneNumber";
    public static final String USER_LOGINVALIDANDUMID = "/api/user/loginValidAndUmid";//登录（有效和umid）
    public static final String USER_FREQUENTLYASKEDQUESTIONS = "/api/user/frequentlyAskedQuestions";//高频疑问
    public static final String USER_UNLOCKSOURCE = "/api/user/unlockSource";//解锁源信息
    //vip.mod
    public static final String VIP_MEMBERPRICEDATA = "/api/vip/memberPriceData";//价格集合
    public static final String VIP_PURCHASEMEMBERSHIP  = "/api/vip/purchaseMembership";//购买会员
    public static final String VIP_GIFTMEMBERSHIP = "/api/vip/giftMembership";//赠送
    //video.mod
    public static final String VIDEO_BUYVIDEOS = "/api/video/buyVideos";//购买动漫
    //game
    public static final String GAME_GAME_HOME = "/api/game/gameHome";//游戏首页
    public static final String GAME_IVE_BEEN_PLAYING_RECENTLY = "/api/game/iveBeenPlayingRecently";//玩家最近游戏
    public static final String GAME_GAME_START_RECORDING = "/api/game/gameStartRecording";//开始游戏计时
    public static final String GAME_GAME_END_RECORD = "/api/game/gameEndRecord";//游戏结束
}
