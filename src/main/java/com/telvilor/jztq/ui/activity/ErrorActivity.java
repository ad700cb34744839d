/*
 * Error screen with a single button; once actions are set up, it asks the presenter to load the
 * initial system info again.
 */
package com.telvilor.jztq.ui.activity;

import android.view.View;
import android.widget.Button;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.AllConfigData;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;

public class ErrorActivity extends BaseActivity {

    private Button button;

    @Override
    public int setLayout() {
        return R.layout.activity_error;
    }

    @Override
    public void initView() {
        button = findViewById(R.id.button);
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllConfigData allConfigData = MyApp.allConfigData;

            }
        });
        // This request is sent as soon as initAction runs, not when the button is pressed; the
        // click handler only reads MyApp.allConfigData.
        presenter.loadingInitialSystemInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
    }

    @Override
    public void reloadData() {

    }
}
