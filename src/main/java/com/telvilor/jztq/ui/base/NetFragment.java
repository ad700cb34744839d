/*
 * Base fragment that implements every FragmentPresenter.FragmentView callback, mostly as empty
 * defaults, so fragments override only the replies they use. presenter is declared here but
 * assigned by BaseFragment.onCreateView. getHtml depends on that, turning one reply into a
 * follow-up searchList request on the same presenter. The token and user-info replies store data
 * through SpUtils and MyApp, as NetActivity does.
 */
package com.telvilor.jztq.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvilor.jztq.bean.GameHomeListBean;
import com.telvilor.jztq.bean.HighLowValueConfigBean;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.HomePageListBean;
import com.telvilor.jztq.bean.HotSearchBean;
import com.telvilor.jztq.bean.HtmlDataBean;
import com.telvilor.jztq.bean.IveBeenPlayListBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.SearchURLBean;
import com.telvilor.jztq.bean.SelectLabelListBean;
import com.telvilor.jztq.bean.SelectListBean;
import com.telvilor.jztq.bean.TaskBean;
import com.telvilor.jztq.bean.TaskListBean;
import com.telvilor.jztq.bean.TokenBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.bean.VideoHomeListBean;
import com.telvilor.jztq.presenter.FragmentPresenter;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;

public abstract class NetFragment extends Fragment implements FragmentPresenter.FragmentView {
    protected FragmentPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the Fragment default; BaseFragment replaces this with its own layout and setup
        // order.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void loginUser(TokenBean tokenBean) {
        // Uses getActivity() as the Context, so the reply must arrive while the fragment is
        // attached.
        SpUtils.putString(getActivity(), "TOKEN", tokenBean.getData().getToken());
    }

    @Override
    public void findUserInfo(UserInfoBean userInfoBean) {
        MyApp.userInfoBean = userInfoBean;
    }

    @Override
    public void getHtml(String html, int type) {
        // The raw HTML is compressed by StringUtils.compressHtml and sent on as a searchList
        // request. If the fragment had no activity in onCreateView, presenter is null and this
        // call throws.
        presenter.searchList(StringUtils.compressHtml(html));
    }

    @Override
    public void videoHome(VideoHomeListBean videoHomeListBean) {

    }

    @Override
    public void videoHomePage(HomePageListBean homePageListBean) {

    }

    @Override
    public void videoHomeDongMan(VideoHomeListBean videoHomeListBean) {

    }

    @Override
    public void videoHomePageDongMan(HomePageListBean homePageListBean) {

    }

    @Override
    public void filterCriteria(SelectLabelListBean selectLabelListBean, int type) {

    }

    @Override
    public void animeRankings(SelectListBean selectListBean) {

    }

    @Override
    public void pageFilteringResources(SelectListBean selectListBean) {

    }

    @Override
    public void hotSearch(HotSearchBean hotSearchBean) {

    }

    @Override
    public void gameHome(GameHomeListBean gameHomeListBean) {

    }

    @Override
    public void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean userPlayPermissionBean) {

    }

    @Override
    public void historicalRecords(HistoryListBean historyListBean) {

    }

    @Override
    public void htmlData(HtmlDataBean htmlDataBean) {

    }

    @Override
    public void changeUserNickname(ResultBean resultBean) {

    }

    @Override
    public void fail(int code, String msg) {

    }

    @Override
    public void iveBeenPlayingRecently(IveBeenPlayListBean iveBeenPlayListBean) {

    }

    @Override
    public void favoriteList(HistoryListBean historyListBean) {

    }

    @Override
    public void collectingTasks(ResultBean resultBean) {

    }

    @Override
    public void uploadProfilePicture(ResultBean resultBean) {

    }

    @Override
    public void queryRecords(TaskListBean taskListBean) {

    }

    @Override
    public void signIn(TaskBean taskBean) {

    }

    @Override
    public void searchURL(SearchURLBean searchURLBean) {

    }

    /**
     * An empty default like the callbacks above; fragments that request this config override it.
     */
    @Override
    public void getHighLowValueConfig(HighLowValueConfigBean highLowValueConfigBean) {

    }
}
