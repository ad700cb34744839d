/*
 * Shows an unlock dialog with a native ad slot and two choices that ask the host, through
 * TipListener, to play ads, then counts finished ads until a goal is met. The listener must be set
 * before show(), because onCreate runs init, which calls showAds at once. Button 1 sets a goal of
 * one ad and sends button(0); button 2 sets a goal of three and sends button(1). The host calls
 * addAdsNum after each ad, and dismissing the dialog also asks a BaseActivity host for an
 * interstitial ad.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.ToastUtil;

public class UnlockAdsDialog2 extends BaseDialog {

    private TipListener tipListener;
    private Context context;
    private ImageView close;
    private RelativeLayout button1, button2;
    private ATNativeView nativeView;
    /**
     * Progress count and goal; each button click resets both, so switching choices restarts the
     * count from zero.
     */
    private int ad_num = 0, ad_num_max = 3;

    public UnlockAdsDialog2(Context context) {
        super(context);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock_ads2);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        close = findViewById(R.id.close);
        nativeView = findViewById(R.id.nativeView);
        init();
    }

    private void init() {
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
                ad_num = 0;
                ad_num_max = 1;
                tipListener.button(0);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_num = 0;
                ad_num_max = 3;
                tipListener.button(1);
            }
        });
    }

    /**
     * Called by the host after each ad. With goal 3, calls one and two leave 1/3 and 2/3 and ask
     * for another ad with button(1), and call three reaches 3/3 and fires complete. With goal 1
     * the first call completes at once.
     */
    public void addAdsNum() {
        ad_num++;
        if (ad_num >= ad_num_max) {
            tipListener.complete();
        } else {
            tipListener.button(1);
        }
        ToastUtil.showMessage("任务进度：" + ad_num + "/" + ad_num_max);
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void dismiss() {
         // An IllegalArgumentException from the base dismiss is swallowed, so the interstitial
         // step below still runs.
         try {
             super.dismiss();
         }catch (IllegalArgumentException e){
         }
        // The interstitial is requested only when the context is a BaseActivity that is not
        // finishing.
        if (!(context instanceof BaseActivity)) return;
        if (!((BaseActivity) context).isFinishing()) ((BaseActivity) context).showInsertAds();
    }

    public interface TipListener {
        public void button(int type);

        public void close();

        public void complete();

        public void showAds(ATNativeView nativeView);
    }

}
