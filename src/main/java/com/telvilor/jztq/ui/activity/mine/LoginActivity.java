/*
 * Login screen that switches between SMS-code login and password login, checks the input fields
 * and hands requests to the presenter, whose results come back through the overridden callbacks
 * below and are applied with runOnUiThread. Requesting a code takes several steps: tapping getCode
 * disables it, getPhoneCode checks the phone field, the presenter checks whether the number is
 * bound elsewhere, and the callback then either requests the code directly or asks first in a
 * TipDialog. A successful send starts a 60-second countdown on getCode, driven by handler messages
 * with what 1 and the shared field time. Both successful logins store "LOGIN" as true through
 * SpUtils and close the screen.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.CheckPhoneBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True while password mode is selected; it starts false, so the button follows the code-login
     * path until passwordLogin is tapped.
     */
    private boolean isPassWard;
    private TextView codeLogin, passwordLogin;
    private EditText phone, code, password;
    private TextView getCode;
    private Button button;
    private ImageView select;
    private LinearLayout code_ll;//验证码登录布局
    private TextView register;//注册
    /**
     * Agreement checkbox state; it starts checked, so login is allowed without first tapping
     * select.
     */
    private boolean isSelect = true;//是否勾选

    /**
     * Seconds left on the getCode countdown; 0 means no countdown is running, which fail relies on
     * when deciding whether to re-enable getCode.
     */
    private int time;
    /**
     * Each what-1 message lowers time by one, shows it and schedules the next one a second later.
     * Starting from 60, the label reads 59 after 1 s and 0 after 60 s, and the message at 61 s
     * finds time at 0 and restores the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (time > 0) {
                    time--;
                    getCode.setText("" + time);
                    // The next tick is queued only while time was above zero, so the chain stops
                    // by itself once the button is restored.
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (time == 0) {
                    getCode.setEnabled(true);
                    getCode.setText("获取验证码");
                }


            }
        }
    };

    /**
     * Must run before initAttr, which registers listeners on these fields.
     */
    @Override
    public void initView() {
        codeLogin = findViewById(R.id.codeLogin);
        passwordLogin = findViewById(R.id.passwordLogin);
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        getCode = findViewById(R.id.getCode);
        button = findViewById(R.id.button);
        select = findViewById(R.id.select);
        code_ll = findViewById(R.id.code_ll);
        register = findViewById(R.id.register);
    }

    @Override
    public void initAction() {

    }

    @Override
    public void initAttr() {
        codeLogin.setOnClickListener(this);
        passwordLogin.setOnClickListener(this);
        getCode.setOnClickListener(this);
        button.setOnClickListener(this);
        select.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onClick(View v) {
        // Code mode shows code_ll and hides the password field; the orange text marks the active
        // tab.
        if (v.getId() == R.id.codeLogin) {
            isPassWard = false;
            codeLogin.setTextColor(getResources().getColor(R.color.orange));
            passwordLogin.setTextColor(getResources().getColor(R.color.white_apha80));
            code_ll.setVisibility(View.VISIBLE);
            password.setVisibility(View.GONE);
        } else if (v.getId() == R.id.passwordLogin) {
            isPassWard = true;
            codeLogin.setTextColor(getResources().getColor(R.color.white_apha80));
            passwordLogin.setTextColor(getResources().getColor(R.color.orange));
            code_ll.setVisibility(View.GONE);
            password.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.getCode) {
            // Disabled at once so repeated taps cannot start several requests. It is enabled again
            // on an empty phone, when the dialog is closed or cancelled, when the send result is
            // not "true", or on a failure while no countdown runs.
            getCode.setEnabled(false);
            getPhoneCode();

        } else if (v.getId() == R.id.button) {
            // The agreement is checked before any field, so with it unchecked only the agreement
            // toast appears.
            if (isSelect) {
                if (isPassWard) {
                    // Only emptiness after trimming is checked here.
                    String phoneT = phone.getText().toString().trim();
                    if (phoneT.equals("")) {
                        ToastUtil.showMessage("请填入正确的手机号");
                        return;
                    }
                    String passwordT = password.getText().toString().trim();
                    if (passwordT.equals("")) {
                        ToastUtil.showMessage("请填入正确的密码");
                        return;
                    }
                    presenter.passwordLogin(phoneT, passwordT);
                } else {
                    String phoneT = phone.getText().toString().trim();
                    if (phoneT.equals("")) {
                        ToastUtil.showMessage("请填入正确的手机号");
                        return;
                    }
                    String codeT = code.getText().toString().trim();
                    if (codeT.equals("")) {
                        ToastUtil.showMessage("请填入正确的验证码");
                        return;
                    }
                    presenter.verificationCodeLogin(phoneT, codeT);
                }
            } else {
                ToastUtil.showMessage("请认真阅读协议并勾选");
            }
        } else if (v.getId() == R.id.select) {
            // Toggles the agreement flag and swaps the icon to match.
            if (isSelect) {
                isSelect = false;
                select.setImageResource(R.mipmap.ic_tip_select_false);
            } else {
                isSelect = true;
                select.setImageResource(R.mipmap.ic_login_select_true);
            }
        } else if (v.getId() == R.id.register) {
            goActivity(RegisterActivity.class);
        }
    }

    /**
     * A null device brand in the response sends the code request at once; otherwise the user
     * confirms first. The phone is read from the field again at this point, so the current text is
     * what gets used.
     */
    @Override
    public void checkPhoneNumberBoundByOtherAccount(CheckPhoneBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.getData().getDeviceBrand() == null) {
                    presenter.obtainVerificationCode(phone.getText().toString().trim());
                } else {
                    TipDialog dialog = new TipDialog(LoginActivity.this, "提示",
                            getResources().getString(R.string.prompt4), "继续", "取消");

                    dialog.setTipListener(new TipDialog.TipListener() {
                        @Override
                        public void sure() {
                            presenter.obtainVerificationCode(phone.getText().toString().trim());
                        }

                        @Override
                        public void close() {
                            getCode.setEnabled(true);
                        }

                        @Override
                        public void showAds(ATNativeView atNativeView) {
                            showNativeAds(atNativeView);
                        }
                    });
                    // Backing out of the dialog also re-enables getCode, the same as its close
                    // button.
                    dialog.setOnCancelListener(d -> getCode.setEnabled(true));
                    dialog.show();
                }

            }
        });
    }

    /**
     * The countdown starts only when the server's data is the string "true". Any other value
     * enables getCode again.
     */
    @Override
    public void obtainVerificationCode(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.getData().equals("true")) {
                    // Setting time to 60 restarts the label; getCode stays disabled from the click
                    // until the handler reaches 0.
                    time = 60;
                    getCode.setText("" + time);
                    handler.sendEmptyMessageDelayed(1, 1000);

                } else {
                    getCode.setEnabled(true);
                }
            }
        });
    }

    /**
     * Acts only when the result data is "true": the dialog's confirm copies the trimmed phone into
     * MyApp.userInfoBean when that object exists, then closes the screen.
     */
    @Override
    public void bindPhone(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (bean.getData().equals("true")) {
                    TipDialog dialog = new TipDialog(LoginActivity.this, "提示",
                            getResources().getString(R.string.prompt5));
                    dialog.setTipListener(new TipDialog.TipListener() {
                        @Override
                        public void sure() {
                            if(MyApp.userInfoBean!=null) MyApp.userInfoBean.getData().setPhone(phone.getText().toString().trim());
                            finish();
                        }

                        @Override
                        public void close() {

                        }

                        @Override
                        public void showAds(ATNativeView atNativeView) {
                            showNativeAds(atNativeView);
                        }
                    });
                    dialog.show();
                }
            }
        });

    }

    /**
     * An empty phone shows a toast and re-enables getCode. Otherwise only the binding check is
     * requested, and the code itself is requested from that callback.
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
     * The base handling runs first; this override does not read resultBean itself before marking
     * the user logged in and closing.
     */
    @Override
    public void passwordLogin(ResultBean resultBean) {
        super.passwordLogin(resultBean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpUtils.putBoolean(LoginActivity.this, "LOGIN", true);
                ToastUtil.showMessage("登录成功");
                finish();
            }
        });


    }

    /**
     * Same steps as passwordLogin, for the code-login result.
     */
    @Override
    public void verificationCodeLogin(ResultBean resultBean) {
        super.verificationCodeLogin(resultBean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpUtils.putBoolean(LoginActivity.this, "LOGIN", true);
                ToastUtil.showMessage("登录成功");
                finish();
            }
        });

    }

    /**
     * The base handling runs first. A 500 whose message starts with "验证码" also starts the
     * 60-second countdown, the same as a successful send, in place of one already running. Any
     * other failure enables getCode again unless a countdown is running.
     */
    @Override
    public void fail(int code, String msg) {
        super.fail(code, msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 500 && msg.startsWith("验证码")) {
                    time = 60;
                    getCode.setText("" + time);
                    // Clears any pending tick first, so only one chain runs. With an old tick and
                    // a new one both queued, time would drop twice each second.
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
        // Runs each time the screen returns to the foreground.
        DialogDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none reach getCode after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
