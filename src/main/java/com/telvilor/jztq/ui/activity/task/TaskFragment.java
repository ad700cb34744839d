/*
 * Shows the user's daily task panel (sign-in streak, watch-time task, rewarded-video task, make-up
 * sign-in count, coin balance and next-grade reward text) and handles its buttons. Views are bound
 * in initView, filled by the presenter callbacks queryRecords, signIn, collectingTasks and
 * findUserInfo, and refreshed again by loadData and whenever the fragment is shown. Each callback
 * posts its view updates to the UI thread. The latest task list is cached in a field so click
 * handling can decide what each button does. Clicks on the two watch buttons cast the hosting
 * context to MainActivity, so the fragment must live inside that activity.
 */
package com.telvilor.jztq.ui.activity.task;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.TaskBean;
import com.telvilor.jztq.bean.TaskListBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.TaskActivity;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.TipDialog;

public class TaskFragment extends BaseFragment implements View.OnClickListener {

    private TextView signDay,jinbi,signBt,taskContent,lookTime,lookBt1,lookAds,lookBt2,qianNum,qianBt;

    /**
     * Latest task list from queryRecords. It is null until the first response arrives, and until
     * then clicks on lookBt1 and lookBt2 do nothing.
     */
    private TaskListBean taskListBean;
    /**
     * May be null if the layout has no adsView. Every place that shows an ad checks this first.
     */
    private ATNativeView adsView;
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    public void initView(View view) {
        signDay = findViewById(R.id.signDay);
        jinbi = findViewById(R.id.jinbi);
        signBt = findViewById(R.id.signBt);
        taskContent = findViewById(R.id.taskContent);
        lookTime = findViewById(R.id.lookTime);
        lookBt1 = findViewById(R.id.lookBt1);
        lookAds = findViewById(R.id.lookAds);
        lookBt2 = findViewById(R.id.lookBt2);
        qianNum = findViewById(R.id.qianNum);
        qianBt = findViewById(R.id.qianBt);
        adsView = findViewById(R.id.adsView);
    }

    @Override
    public void loadData() {
        // Asynchronous. The result comes back through queryRecords(TaskListBean), which fills the
        // task rows.
        presenter.queryRecords();

        // Uses the globally cached user info, so the coin count may be stale until findUserInfo
        // delivers fresh data.
        if (MyApp.userInfoBean != null){
            jinbi.setText(MyApp.userInfoBean.getData().getGoldCoin());

            // Grades 0 to 3 each get their own title, while grade 4 and any other value, including
            // negatives, share the last text.
            if (MyApp.userInfoBean.getData().getGrade() == 0){
                taskContent.setText(" ⑤30天送300金币+升级为（番境学徒）");
            }else if (MyApp.userInfoBean.getData().getGrade() == 1){
                taskContent.setText(" ⑤30天送300金币+升级为（次元之眼）");
            }else if (MyApp.userInfoBean.getData().getGrade() == 2){
                taskContent.setText(" ⑤30天送300金币+升级为（星穹典司）");
            }else if (MyApp.userInfoBean.getData().getGrade() == 3){
                taskContent.setText(" ⑤30天送300金币+升级为（永世执番）");
            }else if (MyApp.userInfoBean.getData().getGrade() == 4){
                taskContent.setText(" ⑤30天送300金币+升级为（无极主宰）");
            }else {
                taskContent.setText(" ⑤30天送300金币+升级为（无极主宰）");
            }
        }

        // Native ad loading is delegated to the host activity, which must be a BaseActivity.
        if (adsView != null) {
            ((BaseActivity)mContext).showNativeAds(adsView);
        }
    }

    @Override
    public void initListener() {
        signBt.setOnClickListener(this);
        lookBt1.setOnClickListener(this);
        lookBt2.setOnClickListener(this);
        qianBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.signBt){
            // The result arrives in signIn(TaskBean), which shows the reward dialog and refreshes
            // the panel.
            presenter.signIn("");
        }else if (view.getId() == R.id.lookBt1){
            if (taskListBean != null){
                Log.e("taskListBean","taskListBean1:"+taskListBean);
                Log.e("taskListBean","taskListBean2:"+taskListBean.getData());
                Log.e("taskListBean","taskListBean3:"+taskListBean.getData().getSow());
                // The sow state decides the action: 0 switches MainActivity to its anime section
                // to watch, 1 claims the watch-time reward, and 2 (already claimed) or any other
                // value does nothing.
                if (taskListBean.getData().getSow() == 0){
                    //去完成
                    ((MainActivity)mContext).goDongMan();
                }else if (taskListBean.getData().getSow() == 1){
                    // 领取观看时长任务奖励
                    presenter.collectingTasks("时长");
                }
            }
        }else if (view.getId() == R.id.lookBt2){
            // The rewarded video is offered only while the flag says it has not been watched yet.
            // Once the flag is set, the button is inert.
            if (taskListBean != null && !taskListBean.getData().isJiliSow()) {
                ((MainActivity) mContext).showRewardAds("jili");
            }

        }else if (view.getId() == R.id.qianBt){
            //跳转补签页面
            goActivity(TaskActivity.class);
        }
    }

    /**
     * Runs with the presenter's result and moves to the UI thread because views may only be
     * changed there.
     */
    @Override
    public void queryRecords(TaskListBean bean) {
        super.queryRecords(bean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cache is assigned inside the runnable, so onClick sees the new state only
                // after this block has run.
                taskListBean = bean;
                signDay.setText(bean.getData().getContinuous());

                // The done state greys the button but does not detach its listener, so tapping it
                // still calls presenter.signIn.
                if (bean.getData().isToDayBool()){
                    signBt.setText("已签到");
                    signBt.setBackgroundResource(R.drawable.radius_5_light_edit_bg);
                    signBt.setTextColor(getResources().getColor(R.color.black3));
                }else {
                    signBt.setText("签到");
                    signBt.setBackgroundResource(R.drawable.radius_5_orange_bg);
                    signBt.setTextColor(getResources().getColor(R.color.white));
                }

                // Shows progress as min/max, for example min 20 and max 60 gives "(20/60)".
                lookTime.setText("观看视频时长（"+bean.getData().getMin()+"/"+bean.getData().getMax()+"）");
                // States 0 and 1 share the orange style and differ only in label. State 2 is
                // greyed. Any other value leaves the previous styling and text untouched.
                if (bean.getData().getSow() == 0){
                    lookBt1.setBackgroundResource(R.drawable.radius_5_orange_bg);
                    lookBt1.setTextColor(getResources().getColor(R.color.white));
                    lookBt1.setText("去完成");
                }else if (bean.getData().getSow() == 1){
                    lookBt1.setBackgroundResource(R.drawable.radius_5_orange_bg);
                    lookBt1.setTextColor(getResources().getColor(R.color.white));
                    lookBt1.setText("待领取");
                }else if (bean.getData().getSow() == 2){
                    lookBt1.setBackgroundResource(R.drawable.radius_5_light_edit_bg);
                    lookBt1.setTextColor(getResources().getColor(R.color.black3));
                    lookBt1.setText("已领取");
                }

                // The progress text is fixed at 0/1 or 1/1 because this task has a single step.
                if (!bean.getData().isJiliSow()) {
                    lookAds.setText("观看一个激励视频（0/1）");
                    lookBt2.setBackgroundResource(R.drawable.radius_5_orange_bg);
                    lookBt2.setTextColor(getResources().getColor(R.color.white));
                    lookBt2.setText("去完成");
                }else {
                    lookAds.setText("观看一个激励视频（1/1）");
                    lookBt2.setBackgroundResource(R.drawable.radius_5_light_edit_bg);
                    lookBt2.setTextColor(getResources().getColor(R.color.black3));
                    lookBt2.setText("已领取");
                }
                // Today's make-up sign-in count is shown against a fixed limit of 3.
                qianNum.setText("忘记签到？今日补签（"+bean.getData().getBuQian().getTodayCheckinCount()+"/3）");
            }
        });
    }

    /**
     * After a sign-in, shows the coins earned, then re-queries records and user info so the button
     * turns to its done state and the balance updates.
     */
    @Override
    public void signIn(TaskBean bean) {
        super.signIn(bean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipDialog tipDialog = new TipDialog(mContext, "已签到", "已获得"+bean.getData().getCoinReward()+"金币，记得明天再来哦。");
                tipDialog.setTipListener(new TipDialog.TipListener() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void sure() {

                    }

                    // The dialog hands over its own ad view, and the host activity fills it.
                    @Override
                    public void showAds(ATNativeView adsView) {
                        ((BaseActivity)mContext).showNativeAds(adsView);
                    }
                });
                tipDialog.show();
                // The dialog is non-blocking, so these refreshes start while it is still on
                // screen.
                presenter.queryRecords();
                presenter.findUserInfo();
            }
        });
    }

    /**
     * Called after claiming a task reward. The records are re-queried so lookBt1 moves to its
     * claimed state.
     */
    @Override
    public void collectingTasks(ResultBean bean) {
        super.collectingTasks(bean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipDialog tipDialog = new TipDialog(mContext, "已领取", "");
                tipDialog.setTipListener(new TipDialog.TipListener() {
                    @Override
                    public void close() {
                    }

                    @Override
                    public void sure() {

                    }

                    @Override
                    public void showAds(ATNativeView adsView) {
                        ((BaseActivity)mContext).showNativeAds(adsView);
                    }
                });
                tipDialog.show();
                // User info is not re-fetched here, so the coin text changes only on a later
                // findUserInfo or visibility change.
                presenter.queryRecords();
            }
        });
    }

    /**
     * The coin text reads the global MyApp.userInfoBean, while the grade text reads the bean
     * passed to this callback. The whole block is skipped while the global is null.
     */
    @Override
    public void findUserInfo(UserInfoBean bean) {
        super.findUserInfo(bean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MyApp.userInfoBean != null){
                    jinbi.setText(MyApp.userInfoBean.getData().getGoldCoin());

                    if (bean.getData().getGrade() == 0){
                        taskContent.setText(" ⑤30天送300金币+升级为（番境学徒）");
                    }else if (bean.getData().getGrade() == 1){
                        taskContent.setText(" ⑤30天送300金币+升级为（次元之眼）");
                    }else if (bean.getData().getGrade() == 2){
                        taskContent.setText(" ⑤30天送300金币+升级为（星穹典司）");
                    }else if (bean.getData().getGrade() == 3){
                        taskContent.setText(" ⑤30天送300金币+升级为（永世执番）");
                    }else if (bean.getData().getGrade() == 4){
                        taskContent.setText(" ⑤30天送300金币+升级为（无极主宰）");
                    }else {
                        taskContent.setText(" ⑤30天送300金币+升级为（无极主宰）");
                    }

                }
            }
        });
    }

    /**
     * When a show/hide transaction makes the fragment visible again, reloads records, user info
     * and the native ad so the panel reflects changes made elsewhere.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            presenter.queryRecords();
            presenter.findUserInfo();
            if (adsView != null) {
                ((BaseActivity)mContext).showNativeAds(adsView);
            }
        }
    }
}
