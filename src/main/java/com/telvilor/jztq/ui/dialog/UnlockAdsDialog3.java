/*
 * Shows a native ad and one action button, then asks the host through TipListener to play ads
 * until a fixed goal of three is reached, keeping the on-screen progress text in step. init calls
 * showAds right away, so setTipListener must come before the dialog is shown. Each button press
 * and each unfinished addAdsNum call send button(0). Dismissing asks the BaseActivity context for
 * an interstitial ad.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.ToastUtil;

public class UnlockAdsDialog3 extends BaseDialog {

    private TipListener tipListener;
    private Context context;
    private TextView button1, close, ad_count;
    private ATNativeView nativeView;
    private int ad_num = 0, ad_num_max = 3;
    private boolean isShowNum = false;

    public UnlockAdsDialog3(Context context) {
        super(context);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock_ads3);
        ad_count = findViewById(R.id.ad_count);
        button1 = findViewById(R.id.button1);
        close = findViewById(R.id.close);
        nativeView = findViewById(R.id.nativeView);
        init();
    }

    private void init() {
        // The progress line shows the goal and the current count, so it reads 0/3 when the dialog
        // first appears.
        ad_count.setText("观看 " + ad_num_max + " 个广告，即可开启高速下载\n（" + ad_num + "/" + ad_num_max + "）");
        tipListener.showAds(nativeView);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                tipListener.close();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipListener.button(0);
            }
        });
    }


    /**
     * The host calls this after each ad. The count goes up and the label is redrawn. The host is
     * then told complete at 3/3, or asked for the next ad at 1/3 and 2/3, and a toast repeats the
     * count.
     */
    public void addAdsNum() {
        ad_num++;
        ad_count.setText("观看 " + ad_num_max + " 个广告，即可开启高速下载\n（" + ad_num + "/" + ad_num_max + "）");
        if (ad_num >= ad_num_max) {
            tipListener.complete();
        } else {
            tipListener.button(0);
        }
        ToastUtil.showMessage("任务进度：" + ad_num + "/" + ad_num_max);
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void dismiss() {
        // After closing, the context is cast to BaseActivity without a check to show an
        // interstitial ad, so the dialog must be created from a BaseActivity.
        super.dismiss();
        ((BaseActivity) context).showInsertAds();
    }

    public interface TipListener {
        public void button(int type);

        public void close();

        public void complete();

        public void showAds(ATNativeView nativeView);
    }

}
