/*
 * Settings screen: each row registered in initAction routes through onClick to another activity, a
 * preference toggle, a cache clear or an update check. The "continue" boolean in SpUtils is read
 * in initAttr and flipped in onClick, and each time the yes label is repainted the same way. Cache
 * clearing runs Glide's disk-cache wipe on a new thread and signals the handler with what 1, which
 * dismisses the dialog and shows a toast on the main thread. The update check sends the app's
 * version code and name with a config id to the presenter, and versionUpdate answers with either a
 * toast or an update dialog. onResume relabels the phone row from MyApp.userInfoBean on each
 * return.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.SystemUpdataBean;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.UpdataDialog;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.telvilor.jztq.utils.VersionUtils;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout feedback;
    private LinearLayout clean;
    private LinearLayout continueLook;
    private TextView yes;
    private LinearLayout userAgreement;
    private LinearLayout privacyAgreement;
    private LinearLayout checkUpdates;
    private LinearLayout customer;
    private LinearLayout phone;
    private TextView phoneTxt;
    private LinearLayout AccountCancellation;
    private Button logOut;
    private LinearLayout problem;
    private LinearLayout task;
    private RelativeLayout adsView;
    private ATNativeView adsView3;
    private LinearLayout yaung_mode;

    @Override
    public int setLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void initVar() {
        setTitle("设置");
    }

    @Override
    public void initView() {
        feedback = findViewById(R.id.feedback);
        clean = findViewById(R.id.clean);
        continueLook = findViewById(R.id.continueLook);
        yes = findViewById(R.id.yes);
        userAgreement = findViewById(R.id.userAgreement);
        privacyAgreement = findViewById(R.id.privacyAgreement);
        checkUpdates = findViewById(R.id.checkUpdates);
        phone = findViewById(R.id.phone);
        customer = findViewById(R.id.customer);
        problem = findViewById(R.id.problem);
        phoneTxt = findViewById(R.id.phoneTxt);
        AccountCancellation = findViewById(R.id.AccountCancellation);
        task = findViewById(R.id.task);
        logOut = findViewById(R.id.logOut);
        adsView = findViewById(R.id.adsView);
        adsView3 = findViewById(R.id.adsView3);
        yaung_mode = findViewById(R.id.yaung_mode);
    }

    @Override
    public void initAttr() {
        // A stored true pairs with light_gray and "关", false or absent with main and "开"; onClick
        // keeps the same pairing when it flips the value.
        if (SpUtils.getBoolean(this, "continue", false)) {
            yes.setBackgroundResource(R.color.light_gray);
            yes.setText("关");
        } else {
            yes.setBackgroundResource(R.color.main);
            yes.setText("开");
        }
    }

    @Override
    public void initAction() {
        feedback.setOnClickListener(this);
        AccountCancellation.setOnClickListener(this);
        logOut.setOnClickListener(this);
        clean.setOnClickListener(this);
        continueLook.setOnClickListener(this);
        phone.setOnClickListener(this);
        checkUpdates.setOnClickListener(this);
        customer.setOnClickListener(this);
        problem.setOnClickListener(this);
        task.setOnClickListener(this);
        yaung_mode.setOnClickListener(this);
        showBannerAds(adsView);
        showNativeAds(adsView3);
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback) {
            goActivity(FeedbackActivity.class);
        } else if (v.getId() == R.id.clean) {
            DialogShow();
            // Glide's clearDiskCache has to run off the main thread, so it runs on a new thread,
            // and the handler brings the result back to the main thread to touch the UI.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(SetActivity.this).clearDiskCache();

                    handler.sendEmptyMessage(1);
                }
            }).start();
        } else if (v.getId() == R.id.continueLook) {
            if (!SpUtils.getBoolean(this, "continue", false)) {
                SpUtils.putBoolean(this, "continue", true);
                yes.setBackgroundResource(R.color.light_gray);

                yes.setText("关");
            } else {
                SpUtils.putBoolean(this, "continue", false);
                yes.setBackgroundResource(R.color.main);
                yes.setText("开");
            }

        } else if (v.getId() == R.id.userAgreement || v.getId() == R.id.privacyAgreement) {

        } else if (v.getId() == R.id.checkUpdates) {
            // Stays 0 if any step of the config chain is null or the id is not numeric: "12"
            // parses to 12, while "abc" throws, and the catch leaves 0.
            int id = 0;
            try {
                id = Integer.parseInt(MyApp.allConfigData.getData().getSys().getAd().getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.versionUpdate("" + VersionUtils.getVersionCode(this), VersionUtils.getVersionName(this), id, "android");
        } else if (v.getId() == R.id.phone) {
            // Uses the same test as onResume, so the row that reads "绑定手机" opens LoginActivity and
            // the one reading "解绑手机" opens BindPhoneActivity.
            if (MyApp.userInfoBean == null || StringUtils.isEmpty(MyApp.userInfoBean.getData().getPhone())) {
                goActivity(LoginActivity.class);
            } else {
                goActivity(BindPhoneActivity.class);
            }

        } else if (v.getId() == R.id.AccountCancellation || v.getId() == R.id.logOut || v.getId() == R.id.customer) {

        } else if (v.getId() == R.id.problem) {
            goActivity(ProblemActivity.class);
        } else if (v.getId() == R.id.task) {
            goActivity(TaskActivity.class);
        } else if (v.getId() == R.id.yaung_mode) {
            goActivity(R18TipActivity.class);
        }
    }

    /**
     * Initialized with the activity, before any click, even though it is declared after onClick;
     * what 1 is sent only by the cache-clearing thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DialogDismiss();
                ToastUtil.showMessage("清理完成");

            }
        }
    };

    /**
     * A null data field is treated as "no newer version" and only shows a toast; otherwise the
     * update dialog is made non-cancelable, so back presses cannot dismiss it.
     */
    @Override
    public void versionUpdate(SystemUpdataBean bean) {
        super.versionUpdate(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.getData() == null) {
                    ToastUtil.showMessage("已经是最新版本");
                } else {
                    UpdataDialog updataDialog = new UpdataDialog(SetActivity.this, bean);
                    updataDialog.setCancelable(false);
                    updataDialog.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        DialogDismiss();

        // Runs on every resume, so the label follows binding or unbinding done in the activities
        // opened from this screen.
        if (MyApp.userInfoBean == null || StringUtils.isEmpty(MyApp.userInfoBean.getData().getPhone())) {
            phoneTxt.setText("绑定手机");
        } else {
            phoneTxt.setText("解绑手机");
        }
    }
}
