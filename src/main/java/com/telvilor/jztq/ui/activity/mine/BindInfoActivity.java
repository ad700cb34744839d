/*
 * Sets the title 账号绑定 and inflates activity_bind_info; initView, initAttr, initAction and
 * reloadData are left empty, so the screen adds no behavior of its own.
 */
package com.telvilor.jztq.ui.activity.mine;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;

/**
 * 绑定资料
 */
public class BindInfoActivity extends BaseActivity {

    @Override
    public void initVar() {
        setTitle("账号绑定");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_bind_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {

    }

    @Override
    public void reloadData() {

    }
}
