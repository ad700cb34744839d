/*
 * Runs the "mine" tab: it binds the profile, menu, history and ad views, shows recent history in a
 * horizontal list and sends each menu tap to its screen, dialog or ad. initListener fires the
 * first history and user-info requests through the presenter, and the answers come back through
 * historicalRecords and findUserInfo, which post their UI work to the UI thread. findUserInfo asks
 * in turn for the play permission, whose callback fills the VIP line and may start a countdown
 * that asks for user info again when it ends. initListener sets a listener on the adapter that
 * loadData creates, so loadData must run first. Several handlers cast the host to MainActivity.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.adapter.mine.MineHistoryAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.QiufanDialog;
import com.telvilor.jztq.ui.dialog.RetainDialog;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.utils.CustomerUtils;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.TimeUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 104;


    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MineHistoryAdapter mineHistoryAdapter;
    /**
     * pageNo and pageSize are never changed here, so every history request asks for page 1 with 10
     * entries.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private LinearLayout collect, vip, mianze, qiufan, history_small, kefu, jiangli, huiyuan, changjian, changeNickname, shangcheng, set, mineTop;
    private ImageView headImg, chenghao, share, mine_banner;
    private TextView nickname, user_id, gold, vipNum, vipTime;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;

    /**
     * The latest play-permission answer, stored by determineWhetherTheVideoCanBePlayed; it stays
     * null until that callback has run, and the vip tap reads it.
     */
    private UserPlayPermissionBean userPlayPermissionBean;

    private RelativeLayout adsView;
    private RelativeLayout adsView2;
    private RelativeLayout adsView3;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, parent, false);
    }

    @Override
    public void initView(View view) {
        mineTop = findViewById(R.id.mineTop);
        headImg = findViewById(R.id.headImg);
        collect = findViewById(R.id.collect);
        set = findViewById(R.id.set);
        shangcheng = findViewById(R.id.shangcheng);
        kefu = findViewById(R.id.kefu);
        jiangli = findViewById(R.id.jiangli);
        huiyuan = findViewById(R.id.huiyuan);
        changjian = findViewById(R.id.changjian);
        history_small = findViewById(R.id.history_small);
        recyclerView = findViewById(R.id.recyclerView);
        changeNickname = findViewById(R.id.changeNickname);
        nickname = findViewById(R.id.nickname);
        chenghao = findViewById(R.id.chenghao);
        share = findViewById(R.id.share);
        user_id = findViewById(R.id.user_id);
        gold = findViewById(R.id.gold);
        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
        vipNum = findViewById(R.id.vipNum);
        vipTime = findViewById(R.id.vipTime);
        vip = findViewById(R.id.vip);
        mianze = findViewById(R.id.mianze);
        qiufan = findViewById(R.id.qiufan);
        mine_banner = findViewById(R.id.mine_banner);
        adsView = findViewById(R.id.adsView);
        adsView2 = findViewById(R.id.adsView2);
        adsView3 = findViewById(R.id.adsView3);
    }

    @Override
    public void loadData() {
        mineHistoryAdapter = new MineHistoryAdapter(mContext);
        // The history strip scrolls sideways, not in a vertical list.
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mineHistoryAdapter);
        // A pull re-sends both requests and closes the header at once, because finishRefresh is
        // called right after the requests go out and not from their callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.historicalRecords(pageNo, pageSize);
                presenter.findUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        // Hides the last-refresh time that ClassicsHeader would show under its text.
        classicsHeader.setEnableLastTime(false);

    }

    @Override
    public void initListener() {
        mineTop.setOnClickListener(this);
        collect.setOnClickListener(this);
        set.setOnClickListener(this);
        shangcheng.setOnClickListener(this);
        history_small.setOnClickListener(this);
        vip.setOnClickListener(this);
        mianze.setOnClickListener(this);
        qiufan.setOnClickListener(this);
        headImg.setOnClickListener(this);
        changeNickname.setOnClickListener(this);
        share.setOnClickListener(this);
        kefu.setOnClickListener(this);
        jiangli.setOnClickListener(this);
        huiyuan.setOnClickListener(this);
        changjian.setOnClickListener(this);
        chenghao.setOnClickListener(this);
        mineHistoryAdapter.setOnItemClickListener(new MineHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, HistoryListBean.HistoryBean bean) {
                // The raw Map carries the entry's URL, title, id and episode index to
                // VideoPlayDetailsActivity under these four keys.
                Map map = new HashMap<>();
                map.put("detail_link", bean.getSourceUrl());
                map.put("sourceTitle", bean.getSourceTitle());
                map.put("id", bean.getSourceId());
                map.put("sourceIndex", bean.getSourceIndex());
                goActivity(VideoPlayDetailsActivity.class, map);

            }
        });
        // The banner asks the host to show its retain dialog; the cast throws ClassCastException
        // if the host is not MainActivity.
        mine_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).showRetainDialog(false);
            }
        });

        // The first data load happens here, after the adapter and click handlers are in place.
        presenter.historicalRecords(pageNo, pageSize);
        presenter.findUserInfo();

        ((MainActivity) mContext).showBannerAds(adsView);

    }

    @Override
    public void onClick(View v) {
        // mineTop, headImg and changeNickname share one rule: with no LOGIN flag in SpUtils
        // (default false) the tap opens LoginActivity, otherwise UserInfoActivity.
        if (v.getId() == R.id.mineTop) {
            if (!SpUtils.getBoolean(getActivity(), "LOGIN", false)) {
                goActivity(LoginActivity.class);
            } else {
                goActivity(UserInfoActivity.class);
            }
        } else if (v.getId() == R.id.headImg) {
            if (!SpUtils.getBoolean(getActivity(), "LOGIN", false)) {
                goActivity(LoginActivity.class);
            } else {
                goActivity(UserInfoActivity.class);
            }
        } else if (v.getId() == R.id.changeNickname) {
            if (!SpUtils.getBoolean(getActivity(), "LOGIN", false)) {
                goActivity(LoginActivity.class);
            } else {
                goActivity(UserInfoActivity.class);
            }
        } else if (v.getId() == R.id.shangcheng) {
            goActivity(StoreActivity.class);
        } else if (v.getId() == R.id.set) {
            goActivity(SetActivity.class);
        } else if (v.getId() == R.id.history_small) {
            // history_small and collect open the same CollectActivity2, telling it apart by
            // "type": "1" here, "0" for collect.
            Map<String, String> map = new HashMap<>();
            map.put("type", 1 + "");
            goActivity(CollectActivity2.class, map);
        } else if (v.getId() == R.id.collect) {
            Map<String, String> map = new HashMap<>();
            map.put("type", 0 + "");
            goActivity(CollectActivity2.class, map);
        } else if (v.getId() == R.id.vip) {
            // A reward ad tagged "vip" plays only when user info is loaded and not VIP and the
            // play permission is loaded with isBool false. If the permission is still null or
            // isBool is true, the free-plays toast shows instead. If MyApp.userInfoBean is null,
            // or the user is VIP, the else branch shows the already-a-member toast.
            if (MyApp.userInfoBean != null && !MyApp.userInfoBean.getData().isVip()) {

                if (userPlayPermissionBean != null && !userPlayPermissionBean.getData().isBool()) {
                    ((MainActivity) mContext).showRewardAds("vip");
                } else {
                    ToastUtil.showMessage("您的免费次数还有剩余");
                }
            } else {
                ToastUtil.showMessage("您已经是会员了");
            }
        } else if (v.getId() == R.id.mianze) {
            // The sure and close callbacks do nothing; only showAds is used, passing the dialog's
            // native ad view to the host.
            TipDialog tipDialog = new TipDialog(mContext, "免责声明", getString(R.string.prompt8));
            tipDialog.setTipListener(new TipDialog.TipListener() {
                @Override
                public void sure() {

                }

                @Override
                public void close() {

                }

                @Override
                public void showAds(ATNativeView atNativeView) {
                    ((BaseActivity) mContext).showNativeAds(atNativeView);
                }
            });
            tipDialog.show();


        } else if (v.getId() == R.id.qiufan) {
            // sure closes the dialog and passes the code it received to showRewardAds, the same
            // call that the vip tap makes with "vip".
            QiufanDialog dialog = new QiufanDialog(mContext);
            dialog.setTipListener(new QiufanDialog.TipListener() {
                @Override
                public void sure(String code) {
                    dialog.dismiss();
                    ((MainActivity) getActivity()).showRewardAds(code);
                }

                @Override
                public void close() {

                }

                @Override
                public void showAds(ATNativeView atNativeView) {
                    ((BaseActivity) mContext).showNativeAds(atNativeView);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.share) {
            shareLink();
        } else if (v.getId() == R.id.kefu) {
            // The cast needs the host to be a BaseActivity, as in the dialog ad callbacks.
            CustomerUtils.onLineCustomer((BaseActivity) mContext);


        } else if (v.getId() == R.id.jiangli) {
        } else if (v.getId() == R.id.huiyuan) {
            goActivity(TaskActivity.class);
        } else if (v.getId() == R.id.changjian) {
            goActivity(ProblemActivity.class);
        } else if (v.getId() == R.id.chenghao) {
            goActivity(ChenghaoActivity.class);
        }
    }

    @Override
    public void findUserInfo(UserInfoBean bean) {
        super.findUserInfo(bean);
        // Work is posted to the UI thread because the views are changed here; getActivity() must
        // not be null when the answer arrives.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asking for the play permission here chains it after each user-info answer, so
                // the VIP line is redrawn every time the profile loads.
                presenter.determineWhetherTheVideoCanBePlayed();
                nickname.setText(bean.getData().getNickname());
                user_id.setText("用户ID：" + bean.getData().getId());
                gold.setText("金币：" + bean.getData().getGoldCoin());

                // With an empty avatar URL nothing is loaded, and headImg keeps whatever image it
                // already shows.
                if (!StringUtils.isEmpty(bean.getData().getAvatarUrl())) {
                    Log.e("请求img", bean.getData().getAvatarUrl());
                    ImageUtils.setImageHeader(mContext, bean.getData().getAvatarUrl(), headImg);
                }
                setBackGround(bean.getData().getGrade());
            }
        });
    }

    @Override
    public void historicalRecords(HistoryListBean bean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Replaces the adapter's list with this page's entries and redraws the whole
                // strip.
                mineHistoryAdapter.setList(bean.getData().getList());
                mineHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean bean) {
        super.determineWhetherTheVideoCanBePlayed(bean);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Stored so that a later vip tap can check isBool without a new request.
                userPlayPermissionBean = bean;

                // Two cases decide the VIP line. If isBool is true and the user is VIP, it reads
                // "已完成", and vipTime shows either a text containing "VIP" as it stands or a
                // countdown to the parsed date. In every other case vipTime is hidden and the
                // count shows played over max, for example played 3 and max 5 give "3/5".
                if (bean.getData().isBool()) {
                    //会员
                    if (MyApp.userInfoBean != null && MyApp.userInfoBean.getData().isVip()) {
                        vipNum.setText("已完成");
                        vipTime.setVisibility(View.VISIBLE);

                        if (MyApp.userInfoBean.getData().getVipTime().contains("VIP")) {
                            vipTime.setText(MyApp.userInfoBean.getData().getVipTime());
                        } else {
                            startCouponTimer(TimeUtils.getDate(MyApp.userInfoBean.getData().getVipTime()));
                            // This raw text shows only until the first tick, about a second later,
                            // replaces it with the formatted remaining time.
                            vipTime.setText("会员剩余时间：" + MyApp.userInfoBean.getData().getVipTime());
                        }


                    } else {
                        vipTime.setVisibility(View.GONE);
                        vipNum.setText(bean.getData().getPlayed() + "/" + bean.getData().getMax());
                    }
                } else {
                    vipTime.setVisibility(View.GONE);
                    vipNum.setText(bean.getData().getPlayed() + "/" + bean.getData().getMax());
                }
            }
        });
    }

    /**
     * There is at most one countdown at a time: it is cancelled and cleared before a new one
     * starts, when the view is destroyed and when the tab is hidden.
     */
    CountDownTimer countDownTimer;

    /**
     * endTime is an absolute end time in epoch milliseconds. For example, an end time 60000 ms
     * from now gives sixty one-second ticks.
     */
    private void startCouponTimer(long endTime) {

        // Each user-info answer can call this again, so the old timer is stopped first; otherwise
        // several timers would write to vipTime at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // An end time already past starts no countdown: its finish would reload the user info,
        // which would start it again at once.
        long duration = endTime - System.currentTimeMillis();
        if (duration <= 0) return;
        // The timer ticks every 1000 ms, and each tick rewrites vipTime from millisUntilFinished.
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                vipTime.setText("会员剩余时间：" + TimeUtils.checkTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the time runs out, user info is reloaded, which leads back through
                // determineWhetherTheVideoCanBePlayed and may start a new countdown from the new
                // end time.
                presenter.findUserInfo();
            }
        };
        countDownTimer.start();
    }

    private static RetainDialog retainDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here keeps ticks from writing to views that no longer belong to a live layout.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again, history and user info are reloaded and the ad
        // container is made visible. Reloading user info also restarts the countdown that was
        // cancelled when the tab was hidden.
        if (!hidden) {
            presenter.historicalRecords(pageNo, pageSize);
            presenter.findUserInfo();
            if (adsView.getVisibility() == View.GONE) {
                adsView.setVisibility(View.VISIBLE);
            }
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    /**
     * Only document URIs whose id has the form "type:id" with type "image" resolve. For example
     * "image:42" splits into "image" and "42", and the MediaStore row with _ID 42 is queried. Any
     * other URI gives null.
     */
    private String getImagePath(Context context, Uri mUri) {
        if (DocumentsContract.isDocumentUri(context, mUri)) {
            String docId = DocumentsContract.getDocumentId(mUri);
            String[] split = docId.split(":");
            if ("image".equals(split[0])) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        }
        return null;
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows. The finally block closes the cursor on every path, including the early return.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public void shareLink() {
        // The shared text is share_txt, a blank line, then share_url, sent as plain text through a
        // chooser titled "分享到".
        final StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.share_txt)).append("\n\n");
        sb.append(getResources().getString(R.string.share_url));
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Grades 0 to 5 map in order to ic_ch1 to ic_ch6. Any other value leaves the title badge image
     * unchanged.
     */
    private void setBackGround(int grade) {
        if (grade == 0) {
            chenghao.setImageResource(R.drawable.ic_ch1);
        } else if (grade == 1) {
            chenghao.setImageResource(R.drawable.ic_ch2);
        } else if (grade == 2) {
            chenghao.setImageResource(R.drawable.ic_ch3);
        } else if (grade == 3) {
            chenghao.setImageResource(R.drawable.ic_ch4);
        } else if (grade == 4) {
            chenghao.setImageResource(R.drawable.ic_ch5);
        } else if (grade == 5) {
            chenghao.setImageResource(R.drawable.ic_ch6);
        }
    }


}
