/*
 * Registers a phone-number account in two stages: a verification-code request and a final submit.
 * Tapping getCode disables it, and getPhoneCode checks the phone field and asks the presenter
 * whether the number is bound elsewhere. That callback either requests the code directly or first
 * asks through a TipDialog. A successful send, or a matching 500 failure, starts a countdown kept
 * in time and driven by handler messages with what 1, one per second. The register button checks
 * the three fields and the agreement toggle, then calls presenter.bindPhone, whose "true" result
 * stores the LOGIN flag and leads to MainActivity. Each presenter callback does its view work
 * inside runOnUiThread.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.CheckPhoneBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone;
    private EditText code;
    private EditText password;
    private TextView getCode;
    private Button button;
    private ImageView select;
    /**
     * Starts true, so the agreement counts as ticked until the user taps the select icon; while it
     * is false the register button only shows a toast.
     */
    private boolean isSelect = true;
    /**
     * Seconds left on the code countdown. 0 means no countdown is running, and fail relies on that
     * to decide whether to enable getCode again.
     */
    private int time;
    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the activity; every tick reschedules itself, which keeps one chain of what-1
     * messages alive until time reaches 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Worked example: after time is set to 60, the first tick shows 59 and the one
                // that brings time to 0 shows 0. Only the next tick, about 61 seconds after the
                // start, takes the else branch and restores the label.
                if (time > 0) {
                    time--;
                    getCode.setText("" + time);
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
        return R.layout.activity_register;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        getCode = findViewById(R.id.getCode);
        button = findViewById(R.id.button);
        select = findViewById(R.id.select);
    }

    @Override
    public void initAttr() {
        getCode.setOnClickListener(this);
        button.setOnClickListener(this);
        select.setOnClickListener(this);
    }

    @Override
    public void initAction() {

    }

    @Override
    public void reloadData() {

    }

    /**
     * All three clickable views share this one listener and are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.getCode) {
            // Disabled before the request so repeated taps send no further checks. A request not
            // sent, refused or failed, or the countdown reaching 0, enables it again.
            getCode.setEnabled(false);
            getPhoneCode();
        } else if (v.getId() == R.id.button) {
            if (isSelect) {
                // trim makes a field holding only spaces count as empty, so it fails the same
                // check as a blank one.
                String phoneNum = phone.getText().toString().trim();
                if (phoneNum.equals("")) {
                    ToastUtil.showMessage("请填入正确的手机号");
                    return;
                }
                String codeText = code.getText().toString().trim();
                if (codeText.equals("")) {
                    ToastUtil.showMessage("请填入正确的验证码");
                    return;
                }
                String passwordText = password.getText().toString().trim();
                if (passwordText.equals("")) {
                    ToastUtil.showMessage("请填入密码");
                    return;
                }
                // The presenter takes phone, password, code in that order, which differs from the
                // order the fields are read above.
                presenter.bindPhone(phoneNum, passwordText, codeText);
            } else {
                ToastUtil.showMessage("请认真阅读协议并勾选");
            }
        } else if (v.getId() == R.id.select) {
            // Flips the agreement flag and swaps the icon to match, so the icon always shows the
            // current value of isSelect.
            if (isSelect) {
                isSelect = false;
                select.setImageResource(R.mipmap.ic_tip_select_false);
            } else {
                isSelect = true;
                select.setImageResource(R.mipmap.ic_login_select_true);
            }
        }
    }

    /**
     * Called with the answer to getPhoneCode's check. A null device brand sends the code request
     * at once; any other value first shows a prompt that the user must confirm.
     */
    @Override
    public void checkPhoneNumberBoundByOtherAccount(CheckPhoneBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.getData().getDeviceBrand() == null) {
                    presenter.obtainVerificationCode(phone.getText().toString().trim());
                } else {
                    TipDialog tipDialog = new TipDialog(RegisterActivity.this, "提示", getResources().getString(R.string.prompt4), "继续", "取消");
                    tipDialog.setTipListener(new TipDialog.TipListener() {
                        @Override
                        public void sure() {
                            presenter.obtainVerificationCode(phone.getText().toString().trim());
                        }

                        @Override
                        public void showAds(ATNativeView nativeAdView) {
                            showNativeAds(nativeAdView);
                        }

                        // Closing or cancelling the prompt sends no request, so both paths enable
                        // getCode again; sure leaves it disabled because the request that follows
                        // decides.
                        @Override
                        public void close() {
                            getCode.setEnabled(true);
                        }
                    });
                    tipDialog.setOnCancelListener(d -> getCode.setEnabled(true));
                    tipDialog.show();
                }
            }
        });

    }

    @Override
    public void obtainVerificationCode(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the string "true" starts the countdown. Any other result enables the button
                // again.
                if (bean.getData().equals("true")) {
                    time = 60;
                    getCode.setText("" + 60);
                    // Schedules the first tick one second later; from here the handler counts down
                    // on its own.
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    getCode.setEnabled(true);
                }
            }
        });
    }

    /**
     * Only a data value of "true" does anything here; any other result leaves the screen as it is
     * with no message.
     */
    @Override
    public void bindPhone(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.getData().equals("true")) {
                    SpUtils.putBoolean(RegisterActivity.this, "LOGIN", true);
                    TipDialog tipDialog = new TipDialog(RegisterActivity.this, "提示", "注册成功");
                    tipDialog.setTipListener(new TipDialog.TipListener() {
                        @Override
                        public void sure() {
                            // Copies the entered phone into the cached user info only if one is
                            // loaded, so screens that read MyApp.userInfoBean later see the bound
                            // number.
                            if (MyApp.userInfoBean != null) {
                                MyApp.userInfoBean.getData().setPhone(phone.getText().toString().trim());
                            }
                            goActivity(MainActivity.class);
                        }

                        @Override
                        public void showAds(ATNativeView nativeAdView) {
                            showNativeAds(nativeAdView);
                        }

                        @Override
                        public void close() {

                        }
                    });
                    tipDialog.show();
                }
            }
        });
    }

    /**
     * Re-enables getCode on an empty phone, because onClick disabled it and no request, and so no
     * callback, will follow.
     */
    private void getPhoneCode() {
        if (StringUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtil.showMessage("请输入正确的手机号");
            getCode.setEnabled(true);
            return;
        }
        presenter.checkPhoneNumberBoundByOtherAccount(phone.getText().toString().trim());
    }

    /**
     * Inside this method, code is the int error code parameter, which hides the EditText field of
     * the same name.
     */
    @Override
    public void fail(int code, String msg) {
        super.fail(code, msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A 500 failure whose message starts with "验证码" starts the same 60-second
                // countdown as a successful send, in place of one already running. Any other
                // failure enables the button again unless a countdown is running.
                if (code == 500 && msg.startsWith("验证码")) {
                    time = 60;
                    getCode.setText("" + 60);
                    // Dropping pending ticks first keeps a single chain; without it a countdown
                    // already running would add a second chain and time would fall twice per
                    // second.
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

        // Calls the base class's DialogDismiss every time the screen returns to the foreground.
        DialogDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending tick so the countdown stops touching getCode after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
