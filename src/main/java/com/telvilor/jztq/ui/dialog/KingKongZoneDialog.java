/*
 * Asks the user to keep watching ads, shows their progress, and shows a native ad. type 0 and type
 * 1 select two sets of texts. The host must call setTipListener before the dialog is shown,
 * because init calls the listener without a null check. Each time an ad finishes, the host calls
 * addAdsNum, which advances the counter and reports completion. Dismissing also asks the hosting
 * BaseActivity to show an interstitial ad.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.ToastUtil;

/**
 * pop光窗口
 */
public class KingKongZoneDialog extends BaseDialog {
    private Context context;
    private TextView title, ad_count, close;
    private RelativeLayout button1;
    private ATNativeView nativeView;
    public int ad_num;
    public int ad_num_max;
    public int doubleMin;
    public int type;// 0：解锁免广告特权  1：免广告时长加倍
    private TipListener tipListener;

    /**
     * ad_num is the number already watched and ad_num_max is the target. doubleMin is used only in
     * the type 1 text.
     */
    public KingKongZoneDialog(Context mContext, int ad_num, int ad_num_max, int doubleMin, int type) {
        super(mContext);
        this.context = mContext;
        this.ad_num = ad_num;
        this.ad_num_max = ad_num_max;
        this.doubleMin = doubleMin;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_king_kong_zone);
        title = findViewById(R.id.title);
        ad_count = findViewById(R.id.ad_count);
        button1 = findViewById(R.id.button1);
        close = findViewById(R.id.close);
        nativeView = findViewById(R.id.nativeView);
        init();
    }

    private void init() {
        // Any type other than 0 or 1 keeps the layout's own texts for the title, progress and
        // close button.
        if (type == 0) {
            title.setText("解锁免广告特权");
            ad_count.setText("您正在解锁免广特权\n当前解锁进度 " + ad_num+"/"+ad_num_max+"个广告\n是否继续观看？");
            close.setText("再想想");
        } else if (type == 1) {
            title.setText("恭喜您获得\n免广时长翻倍福利");
            ad_count.setText("再看 " + ad_num+"/"+ad_num_max+"个广告\n可继续增加"+doubleMin+"分钟免广时长\n是否继续观看？");
            close.setText("放弃福利");
        }
        // The host is handed the native ad container to fill as soon as the views are bound.
        tipListener.showAds(nativeView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs first, so its interstitial request is made before the listener's
                // close callback.
                dismiss();
                tipListener.close();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipListener.button();
            }
        });
    }

    public void addAdsNum() {
        // Advances progress by one and rewrites the same text init built, so it must run after
        // onCreate.
        ad_num = ad_num + 1;
        if (type == 0) {
            ad_count.setText("您正在解锁免广特权\n当前解锁进度 " + ad_num+"/"+ad_num_max+"个广告\n是否继续观看？");
        } else if (type == 1) {
            ad_count.setText("再看 " + ad_num+"/"+ad_num_max+"个广告\n可继续增加"+doubleMin+"分钟免广时长\n是否继续观看？");
        }
        // Uses >= rather than ==, so complete fires again on every call past the target. With 2 of
        // 3 watched, the next call makes it 3/3 and fires complete(type).
        if (ad_num >= ad_num_max) {
            tipListener.complete(type);
        }
        ToastUtil.showMessage("任务进度："+ad_num+"/"+ad_num_max);
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        void close();

        void button();

        void showAds(ATNativeView nativeView);

        void complete(int type);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ((BaseActivity)context).showInsertAds();
    }
}
