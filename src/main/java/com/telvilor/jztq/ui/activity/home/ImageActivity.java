/*
 * Shows one of two images, chosen by the "type" intent extra, and gates a tap on it behind a
 * per-type completion flag stored through SpUtils. Until that flag is set, a tap opens an unlock
 * dialog whose button starts rewarded ads under the key "jingangquAds". Each success reported for
 * that key adds one to the dialog's ad count while it is showing. When the dialog reports
 * completion, the flag is saved and a second dialog opens, whose button leads to online customer
 * service; later taps go straight to that second dialog.
 */
package com.telvilor.jztq.ui.activity.home;

import android.view.View;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.dialog.SpecialTipDialog;
import com.telvilor.jztq.ui.dialog.UnlockAdsDialog;
import com.telvilor.jztq.utils.CustomerUtils;
import com.telvilor.jztq.utils.SpUtils;

public class ImageActivity extends BaseActivity {

    private ImageView img;
    private int type = 0;
    private UnlockAdsDialog unlockAdsDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_image;
    }

    @Override
    public void initVar() {
        // Defaults to 0, so a missing extra shows the first image. A value other than 0 or 1
        // leaves the image unset.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        img = findViewById(R.id.img);
    }

    @Override
    public void initAttr() {
        if (type == 0) {
            img.setImageResource(R.drawable.bg_xinfan);
        } else if (type == 1) {
            img.setImageResource(R.drawable.bg_tongren);
        }
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void initAction() {
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTaskComplete()) {
                    // 已完成任务，弹出特定弹窗
                    showSpecialTipDialog();
                } else {
                    // 未完成任务，显示解锁广告弹窗
                    showUnlockAdsDialog();
                }
            }
        });
    }


    @Override
    public void lookAdsSuccess(String key) {
        super.lookAdsSuccess(key);
        // Must match the key passed to showRewardAds below. Rewards for other keys only reach the
        // base class.
        if (key.equals("jingangquAds")) {
            if (unlockAdsDialog != null && unlockAdsDialog.isShowing()) {
                unlockAdsDialog.addAdsNum();
            }
        }
    }

    public void showUnlockAdsDialog() {
        // Stops a second dialog from being stacked over one that is still open. Otherwise a new
        // dialog is built each time.
        if (unlockAdsDialog != null && unlockAdsDialog.isShowing()) return;

        unlockAdsDialog = new UnlockAdsDialog(mContext, "解锁专区", "观看3个广告即可解锁全部内容", "去观看", 3, true);
        unlockAdsDialog.setTipListener(new UnlockAdsDialog.TipListener() {
            @Override
            public void showAds(ATNativeView atNativeView) {
                ((BaseActivity) mContext).showNativeAds(atNativeView);
            }

            @Override
            public void button(int page) {
                ((BaseActivity) mContext).showRewardAds("jingangquAds");
            }

            @Override
            public void complete() {
                // 标记任务完成
                SpUtils.putBoolean(mContext, getTaskKey(), true);
                // 显示特定弹窗
                showSpecialTipDialog();
                // The flag is saved before the tip dialog opens, so even if this activity closes
                // now, the next tap skips the ads.
                unlockAdsDialog.dismiss();
            }

            @Override
            public void close() {

            }
        });
        unlockAdsDialog.show();
    }


    // 任务完成状态管理
    private String getTaskKey() {
        // The flag is kept per image. For example, type 1 uses the key "image_task_complete_1", so
        // unlocking one image does not unlock the other.
        return "image_task_complete_" + type;
    }

    private boolean isTaskComplete() {
        return SpUtils.getBoolean(mContext, getTaskKey(), false);
    }

    private void showSpecialTipDialog() {
        // 创建 SpecialTipDialog 实例
        SpecialTipDialog specialTipDialog = new SpecialTipDialog(mContext);
        specialTipDialog.setTipListener(new SpecialTipDialog.TipListener() {
            @Override
            public void showAds(ATNativeView atNativeView) {
                ((BaseActivity) mContext).showNativeAds(atNativeView);
            }

            @Override
            public void button(int page) {
                CustomerUtils.onLineCustomer((BaseActivity) mContext);
            }

            @Override
            public void close() {

            }
        });
        specialTipDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the base class's loading dialog each time the activity returns to the
        // foreground, for example after a rewarded ad has been shown.
        loadingDialog.dismiss();
    }
}
