/*
 * Unbinds the user's phone number with a verification code. The cached number in
 * MyApp.userInfoBean is shown masked. getCode asks the presenter to send a code to that number,
 * and a "true" reply or a 500 failure about 验证码 starts a Handler-driven 60-second countdown,
 * tracked in time, that keeps getCode disabled. The button needs a typed code, asks for
 * confirmation in a TipDialog and passes the code to presenter.unbindPhoneNumber. A "true" reply
 * to that call clears the cached phone, sets LOGIN false and closes the screen.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView phone, getCode;
    private EditText code;
    private Button button;

    /**
     * Seconds left on the countdown shown in getCode; it starts at 0, which fail reads as no
     * countdown running.
     */
    private int time;

    /**
     * Each message 1 is one tick: while time is above 0 it drops by one, is shown, and the next
     * tick is queued a second later; the tick that finds 0 enables getCode and restores its label.
     * From time = 60 the text runs 59 down to 0 over 60 seconds, and the 61st tick re-enables the
     * button.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                if (time > 0) {
                    time--;
                    getCode.setText(time + "");
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (time == 0) {
                    getCode.setEnabled(true);
                    getCode.setText("获取验证码");
                }
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initVar() {
        setTitle("解绑手机");
    }

    @Override
    public void initView() {
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        getCode = findViewById(R.id.getCode);
        button = findViewById(R.id.button);
    }

    @Override
    public void initAttr() {
        getCode.setOnClickListener(this);
        button.setOnClickListener(this);

        //显示手机号
        if (MyApp.userInfoBean != null) {
            // The number is shown only in the form StringUtils.hidePhone gives; with no cached
            // user or an empty phone the view keeps its layout text.
            if (!StringUtils.isEmpty(MyApp.userInfoBean.getData().getPhone())) {
                phone.setText(StringUtils.hidePhone(MyApp.userInfoBean.getData().getPhone()));
            }
        }
    }

    @Override
    public void initAction() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.getCode) {
            // Disabled before the request so repeated taps send no extra codes. A request not
            // sent, refused or failed, or the countdown reaching 0, enables it again.
            getCode.setEnabled(false);
            getPhoneCode();
        } else if (v.getId() == R.id.button) {
            // An empty or blank code stops here with a toast, before any dialog is shown.
            if (StringUtils.isEmpty(code.getText().toString().trim())) {
                ToastUtil.showMessage("请输入正确的验证码");
                return;
            }

            TipDialog tipDialog = new TipDialog(BindPhoneActivity.this, "提示", "即将解绑手机，是否继续？", "继续", "取消");
            tipDialog.setTipListener(new TipDialog.TipListener() {
                @Override
                public void sure() {
                    // The code is read and trimmed again at confirmation time, so text edited
                    // while the dialog was open is what gets sent.
                    presenter.unbindPhoneNumber(code.getText().toString().trim());
                }

                @Override
                public void close() {

                }

                @Override
                public void showAds(ATNativeView atNativeView) {
                    showNativeAds(atNativeView);
                }
            });
            tipDialog.show();
        }
    }

    @Override
    public void obtainVerificationCode(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only data equal to the string "true" counts as a sent code and starts the
                // countdown; any other data just enables getCode for a retry.
                if (bean.getData().equals("true")) {
                    time = 60;
                    getCode.setText(time + "");
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    getCode.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void unbindPhoneNumber(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On a "true" reply the cached phone is blanked and the stored LOGIN flag turned
                // off before the screen closes; any other reply leaves the screen open with
                // nothing changed.
                if (bean.getData().equals("true")) {
                    if (MyApp.userInfoBean != null) {
                        MyApp.userInfoBean.getData().setPhone("");

                        SpUtils.putBoolean(BindPhoneActivity.this, "LOGIN", false);
                    }
                    finish();
                }
            }
        });
    }

    private void getPhoneCode() {
        // Only a cached user with a non-empty phone triggers the request, and the raw number is
        // sent, not the masked text shown.
        if (MyApp.userInfoBean != null) {
            if (!StringUtils.isEmpty(MyApp.userInfoBean.getData().getPhone())) {
                presenter.obtainVerificationCode(MyApp.userInfoBean.getData().getPhone());
                return;
            }
        }
        getCode.setEnabled(true);
    }

    @Override
    public void fail(int code, String msg) {
        super.fail(code, msg);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A 500 whose message starts with 验证码 also starts the 60-second countdown, just
                // like a sent code, in place of one already running. Any other failure enables
                // getCode again unless a countdown is running.
                if (code == 500 && msg.startsWith("验证码")) {
                    time = 60;
                    getCode.setText(time + "");
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (time == 0) {
                    getCode.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the countdown stops touching getCode once the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reloadData() {

    }

}
