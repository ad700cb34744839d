/*
 * Inflates activity_chenghao and, instead of calling setTitle, binds the inherited title field
 * itself in initView and sets 称号获取 in initAttr; each resume calls DialogDismiss. The other hooks
 * are empty.
 */
package com.telvilor.jztq.ui.activity.mine;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;

/**
 *  称号获取
 */
public class ChenghaoActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_chenghao;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
    }

    @Override
    public void initAttr() {
        title.setText("称号获取");
    }

    @Override
    public void initAction() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();

    }
}
