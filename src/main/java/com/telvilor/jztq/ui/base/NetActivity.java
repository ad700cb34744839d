/*
 * Base activity that creates a MainPresenter in onCreate and answers every MainView callback, so
 * subclasses override only the replies they need. Most callbacks do nothing. The ones that act
 * store reply data where the rest of the app reads it: the token through SpUtils under "TOKEN",
 * the config and user info in MyApp's static fields, and the risk flag in MyApp.isNoRisk.
 * Subclasses must call super.onCreate before sending requests, since presenter is assigned there.
 */
package com.telvilor.jztq.ui.base;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telvilor.jztq.bean.AllConfigData;
import com.telvilor.jztq.bean.CheckPhoneBean;
import com.telvilor.jztq.bean.DanmuListBean;
import com.telvilor.jztq.bean.GroupingBean;
import com.telvilor.jztq.bean.HighLowValueConfigBean;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.HomePageListBean;
import com.telvilor.jztq.bean.HtmlDataBean;
import com.telvilor.jztq.bean.LoginByIdentityBean;
import com.telvilor.jztq.bean.LoginValidBean;
import com.telvilor.jztq.bean.OneAdBean;
import com.telvilor.jztq.bean.ProblemListBean;
import com.telvilor.jztq.bean.RecommentListBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.RewardListBean;
import com.telvilor.jztq.bean.RiskBean;
import com.telvilor.jztq.bean.SourceListBean;
import com.telvilor.jztq.bean.StartRecordBean;
import com.telvilor.jztq.bean.StoreListBean;
import com.telvilor.jztq.bean.SystemInfoBean;
import com.telvilor.jztq.bean.SystemUpdataBean;
import com.telvilor.jztq.bean.TaskBean;
import com.telvilor.jztq.bean.TaskListBean;
import com.telvilor.jztq.bean.TokenBean;
import com.telvilor.jztq.bean.UnlockSourceBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.bean.VideoDetailsBean;
import com.telvilor.jztq.presenter.MainPresenter;
import com.telvilor.jztq.utils.LogUtil;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;

public abstract class NetActivity extends AppCompatActivity implements MainPresenter.MainView {
    protected MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed as both the Context and the MainView, so replies come back to the
        // overrides below.
        presenter = new MainPresenter(this, this);
    }

    @Override
    public void loginUser(TokenBean tokenBean) {
        // Stores only the token string; a reply with null data throws before anything is saved.
        SpUtils.putString(NetActivity.this, "TOKEN", tokenBean.getData().getToken());
    }

    @Override
    public void getRisk(RiskBean riskBean) {
        StringUtils.isEmpty(riskBean.getData().getRiskStatus());
    }

    @Override
    public void oneAd(OneAdBean oneAdBean, String played) {

    }

    @Override
    public void loadAllConfiguration(AllConfigData allConfigData) {
        // Sets the advertisement section on the app singleton, then puts the whole config in the
        // static MyApp.allConfigData, written here through the instance.
        MyApp.getInstance().setAdsBean(allConfigData.getData().getAdvertisement());
        MyApp.getInstance().allConfigData = allConfigData;
    }

    @Override
    public void findUserInfoNew(UserInfoBean userInfoBean) {
        // isNoRisk becomes false only for risk status "1"; "0", "" or any other value gives true.
        // getRiskStatus must not return null, since equals is called on it.
        MyApp.isNoRisk = !userInfoBean.getData().getRiskStatus().equals("1");
        MyApp.userInfoBean = userInfoBean;
        LogUtil.d("userInfoBean", MyApp.userInfoBean.toString());
    }

    @Override
    public void findUserInfo(UserInfoBean userInfoBean) {
        // Replaces the shared user info without touching isNoRisk.
        MyApp.userInfoBean = userInfoBean;
    }

    @Override
    public void sourceSiteList(SourceListBean sourceListBean) {

    }

    @Override
    public void getHtml(String html, int type) {

    }

    @Override
    public void fail(int code, String msg) {
        // Only code 510 is logged, as "no playback permission"; every other failure is ignored
        // unless a subclass overrides fail.
        if (code == 510) {
            Log.e("请求数据：", "暂无播放权限");
        }
    }

    @Override
    public void loginByIdentity(LoginByIdentityBean loginByIdentityBean) {
        // Applies the same risk rule as findUserInfoNew, but does not store the user info.
        MyApp.isNoRisk = !loginByIdentityBean.getData().getRiskStatus().equals("1");
    }

    /**
     * This callback and the rest below are empty defaults; a subclass overrides the ones for the
     * requests it sends.
     */
    @Override
    public void videoHomePage(HomePageListBean homePageListBean) {

    }

    @Override
    public void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean userPlayPermissionBean) {

    }

    @Override
    public void searchPlay(ResultBean resultBean) {

    }

    @Override
    public void openPlay(ResultBean resultBean) {

    }

    @Override
    public void endPlay(ResultBean resultBean) {

    }

    @Override
    public void getAdGrouping(GroupingBean groupingBean, String adType) {

    }

    @Override
    public void adCallback(ResultBean resultBean) {

    }

    @Override
    public void adCallback2(ResultBean resultBean) {

    }

    @Override
    public void addCollect(ResultBean resultBean) {

    }

    @Override
    public void memberPriceData(StoreListBean storeListBean) {

    }

    @Override
    public void rewardList(RewardListBean rewardListBean) {

    }

    @Override
    public void incentiveCallback(ResultBean resultBean) {

    }

    @Override
    public void giftMembership(ResultBean resultBean) {

    }

    @Override
    public void purchaseMembership(ResultBean resultBean) {

    }

    @Override
    public void searchForBulletComments(DanmuListBean danmuListBean) {

    }

    @Override
    public void sendBulletComments(ResultBean resultBean) {

    }

    @Override
    public void frequentlyAskedQuestions(ProblemListBean problemListBean) {

    }

    @Override
    public void searchEpisodes(VideoDetailsBean videoDetailsBean) {

    }

    @Override
    public void historicalRecords(HistoryListBean historyListBean) {

    }

    @Override
    public void clearHistoricalData(ResultBean resultBean) {

    }

    @Override
    public void obtainVerificationCode(ResultBean resultBean) {

    }

    @Override
    public void loginValid(LoginValidBean loginValidBean) {

    }

    @Override
    public void unlockSource(UnlockSourceBean unlockSourceBean) {

    }

    @Override
    public void bindPhone(ResultBean resultBean) {

    }

    @Override
    public void openApp(ResultBean resultBean) {

    }

    @Override
    public void signIn(TaskBean taskBean) {

    }

    @Override
    public void collectingTasks(ResultBean resultBean) {

    }

    @Override
    public void queryRecords(TaskListBean taskListBean) {

    }

    @Override
    public void favoriteList(HistoryListBean historyListBean) {

    }

    @Override
    public void deleteFavorites(ResultBean resultBean) {

    }

    @Override
    public void htmlData(HtmlDataBean htmlDataBean) {

    }

    @Override
    public void changeUserNickname(ResultBean resultBean) {

    }

    @Override
    public void buyVideos(ResultBean resultBean) {

    }

    @Override
    public void uploadProfilePicture(ResultBean resultBean) {

    }

    @Override
    public void gameStartRecording(StartRecordBean startRecordBean) {

    }

    @Override
    public void gameEndRecord(ResultBean resultBean) {

    }

    @Override
    public void versionUpdate(SystemUpdataBean systemUpdataBean) {

    }

    @Override
    public void requestFan(ResultBean resultBean) {

    }

    @Override
    public void randomRecommendation(RecommentListBean recommentListBean) {

    }

    /**
     * The date and type arguments are passed through with the reply for the overriding subclass to
     * use.
     */
    @Override
    public void canASupplementarySignatureBeObtained(ResultBean resultBean, int date, String type) {

    }

    @Override
    public void checkPhoneNumberBoundByOtherAccount(CheckPhoneBean checkPhoneBean) {

    }

    @Override
    public void loadingInitialSystemInfo(SystemInfoBean systemInfoBean) {

    }

    @Override
    public void unbindPhoneNumber(ResultBean resultBean) {

    }

    @Override
    public void verificationCodeLogin(ResultBean resultBean) {

    }

    @Override
    public void passwordLogin(ResultBean resultBean) {

    }

    @Override
    public void deleteHistory(ResultBean resultBean) {

    }

    /**
     * Empty like the others; a subclass that requests the high/low value config must override this
     * to receive the reply.
     */
    @Override
    public void getHighLowValueConfig(HighLowValueConfigBean highLowValueConfigBean) {

    }
}
