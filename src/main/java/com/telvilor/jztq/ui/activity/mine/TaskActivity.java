/*
 * Runs the sign-in center. On start it asks the presenter for the reward list, and when that
 * arrives it requests the sign-in records, which fill a seven-column date grid and are kept for
 * later checks. Tapping today's date, or a past date once today is signed, first asks the
 * presenter whether signing is allowed. Today's date then signs in at once, while a past date goes
 * through a reward ad whose success callback signs in for that day. Each successful sign-in shows
 * the coin reward and reloads the records, and all presenter results are applied inside
 * runOnUiThread before any view is touched.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.RewardListBean;
import com.telvilor.jztq.bean.TaskBean;
import com.telvilor.jztq.bean.TaskListBean;
import com.telvilor.jztq.ui.adapter.mine.RewardAdapter;
import com.telvilor.jztq.ui.adapter.mine.TaskAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.dialog.TaskRuleDialog;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.utils.NumberUtils;
import com.telvilor.jztq.utils.TimeUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.telvilor.jztq.view.GridDividerItemDecoration;

//签到中心
public class TaskActivity extends BaseActivity {

    private TextView title;
    private TextView rule;
    private RecyclerView dateRecyclerView;
    private TaskAdapter taskAdapter;
    private RewardAdapter rewardAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Latest records from queryRecords, null until the first response arrives; the make-up check
     * for past dates reads its today flag.
     */
    private TaskListBean taskListBean;
    private RelativeLayout adsView;

    @Override
    public int setLayout() {
        return R.layout.activity_task;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        rule = findViewById(R.id.rule);
        dateRecyclerView = findViewById(R.id.dateRecyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        adsView = findViewById(R.id.adsView);
    }

    @Override
    public void initAttr() {
        title.setText("签到中心");

        // One decoration instance is added to both lists, so the date grid and the reward strip
        // share the same divider settings.
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(2, Color.parseColor("#EEEEEE"), 7);

        taskAdapter = new TaskAdapter(this);
        // Seven columns lay the dates out one week per row.
        gridLayoutManager = new GridLayoutManager(this, 7, RecyclerView.VERTICAL, false);
        dateRecyclerView.addItemDecoration(gridDividerItemDecoration);
        dateRecyclerView.setLayoutManager(gridLayoutManager);
        dateRecyclerView.setAdapter(taskAdapter);

        rewardAdapter = new RewardAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.addItemDecoration(gridDividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rewardAdapter);

        showBannerAds(adsView);
    }

    @Override
    public void initAction() {

        taskAdapter.setOnItemClickListener(new TaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int date) {
                // The tapped date is compared as an int against TimeUtils.getToday(); type "0"
                // marks a same-day sign-in, which the result callback turns straight into signIn.
                if (date == TimeUtils.getToday()) { //当日直接签到
                    presenter.canASupplementarySignatureBeObtained(date, "0");
                } else if (date < TimeUtils.getToday()) {
                    if (taskListBean!=null && taskListBean.getData().isToDayBool()){
                        TipDialog tipDialog = new TipDialog(TaskActivity.this, "提示", "观看一则广告补签");
                        tipDialog.setTipListener(new TipDialog.TipListener() {
                            @Override
                            public void sure() {  //观看一个广告可补签
                                // Type "1" asks whether a make-up sign-in is still available, and
                                // the callback starts the reward ad only if the server answers
                                // "true".
                                presenter.canASupplementarySignatureBeObtained(date, "1");
                            }

                            @Override
                            public void close() {

                            }

                            @Override
                            public void showAds(ATNativeView nativeView) {
                                showNativeAds(nativeView);
                            }
                        });
                        tipDialog.show();
                    }else {
                        ToastUtil.showMessage("今日签到后方可补签");
                    }
                }
            }
        });

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TaskRuleDialog(TaskActivity.this, "规则说明", getResources().getString(R.string.prompt11)).show();
            }
        });

        // Starts the load chain: the rewardList callback requests the records, so the date grid
        // fills only after the reward list has arrived.
        presenter.rewardList();

    }

    @Override
    public void lookAdsSuccess(String tag) {
        super.lookAdsSuccess(tag);
        Log.e("请求日期格式：", TimeUtils.getYearMonth() + "-" + NumberUtils.get2NumString(tag));
        presenter.signIn(TimeUtils.getYearMonth() + "-" + NumberUtils.get2NumString(tag));
    }

    @Override
    public void queryRecords(TaskListBean bean) {
        super.queryRecords(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                taskListBean = bean;
                taskAdapter.setList(bean.getData().getList());
                taskAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void signIn(TaskBean bean) {
        super.signIn(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipDialog tipDialog = new TipDialog(TaskActivity.this, "已签到", "已获得" + bean.getData().getCoinReward() + "金币，记得明天再来哦。");
                tipDialog.setTipListener(new TipDialog.TipListener() {
                    @Override
                    public void sure() {

                    }

                    @Override
                    public void close() {

                    }

                    @Override
                    public void showAds(ATNativeView nativeView) {
                        showNativeAds(nativeView);
                    }
                });
                tipDialog.show();
                presenter.queryRecords();
            }
        });
    }

    @Override
    public void rewardList(RewardListBean bean) {
        super.rewardList(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.queryRecords();
                rewardAdapter.setList(bean.getData());
                rewardAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void canASupplementarySignatureBeObtained(ResultBean bean, int date, String type) {
        super.canASupplementarySignatureBeObtained(bean, date, type);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type.equals("0")) {
                    presenter.signIn("");
                } else {
                    if (bean.getData() != null && bean.getData().equals("true")) {
                        // date + "" becomes the ad tag that lookAdsSuccess later turns into the
                        // sign-in date.
                        showRewardAds(date + "");
                    } else {
                        ToastUtil.showMessage("今日已无法补签");
                    }
                }
            }
        });
    }

    @Override
    public void reloadData() {

    }
}
