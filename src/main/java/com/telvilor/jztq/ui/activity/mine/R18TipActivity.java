/*
 * Switches a youth protection mode on or off, stored as the "yaung_mode" flag in SpUtils. initAttr
 * labels the button by the current flag. The button acts only after the agreement image has been
 * ticked, then flips the flag, shows a toast and closes the screen. The agreement text opens
 * WebActivity on the policy page.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.ToastUtil;

public class R18TipActivity extends BaseActivity {

    private TextView button;
    private ImageView select;
    private TextView agreement;

    /**
     * The box starts unticked on every launch, so the user must tick it again on each visit before
     * the button acts.
     */
    private boolean isSelect = false;

    @Override
    public int setLayout() {
        return R.layout.activity_r18_tip;
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        button = findViewById(R.id.button);
        select = findViewById(R.id.select);
        agreement = findViewById(R.id.agreement);
    }

    @Override
    public void initAttr() {

        // With the mode on, the button offers to cancel it; otherwise it reads "下一步".
        if (SpUtils.getBoolean(this, "yaung_mode", false)) {
            button.setText("取消青少年守护模式");
        } else {
            button.setText("下一步");
        }

    }

    @Override
    public void initAction() {

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box only shows a toast and the screen stays open. A ticked box flips
                // "yaung_mode", for example from true to false, and shows the toast that matches
                // the new state.
                if (!isSelect) {
                    ToastUtil.showMessage("请先阅读并同意保护声明");
                } else {
                    // finish() only schedules the close, so the flag write and toast below still
                    // run.
                    finish();

                    if (SpUtils.getBoolean(R18TipActivity.this, "yaung_mode", false)) {
                        ToastUtil.showMessage("已关闭青少年守护模式");
                        SpUtils.putBoolean(R18TipActivity.this, "yaung_mode", false);
                    } else {
                        ToastUtil.showMessage("已开启青少年守护模式");
                        SpUtils.putBoolean(R18TipActivity.this, "yaung_mode", true);
                    }

                }
            }
        });

        // Each tap swaps the image between the true and false drawables, then flips isSelect to
        // match the image.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelect) {
                    select.setImageResource(R.drawable.r18_agreement_true);
                } else {
                    select.setImageResource(R.drawable.r18_agreement_false);
                }
                isSelect = !isSelect;
            }
        });

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity gets "code" set to "1" and the policy address as "url".
                startActivity(new Intent(R18TipActivity.this, WebActivity.class)
                        .putExtra("code", "1").putExtra("url", "https://policy.example/children-privacy-policy.html"));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // DialogDismiss runs on every resume, including returns from the policy page.
        DialogDismiss();
    }
}
