/*
 * Offers three unlock options, each with its own ad count and a goal of one, two or three ads,
 * next to a native ad slot that the host fills. A tap records the active option in type and asks
 * the host, through TipListener, to play an ad with index 0, 1 or 2. The host then calls
 * addAdsNum, which advances only that option's counter and label. It reports complete once that
 * option's goal is met. It does not request the next ad itself, so the host must call button
 * again.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.ToastUtil;

public class UnlockQXDDialog extends BaseDialog {

    private TipListener tipListener;
    private Context context;
    private ImageView close;
    private RelativeLayout button1, button2, button3;
    private ATNativeView nativeView;
    private TextView count1, count2, count3;
    /**
     * Each option has its own counter, and the counters persist across switches, so returning to
     * an option resumes its count.
     */
    private int ad_num1 = 0, ad_num2 = 0, ad_num3 = 0;
    /**
     * Stays 0 until a button is tapped; the values 1 to 3 select which counter addAdsNum advances.
     */
    private int type = 0;

    public UnlockQXDDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock_qxd);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        count1 = findViewById(R.id.count1);
        count2 = findViewById(R.id.count2);
        count3 = findViewById(R.id.count3);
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
                type = 1;
                tipListener.button(0);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                tipListener.button(1);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                tipListener.button(2);
            }
        });
    }

    /**
     * The locals default to 0 of 3, so a call before any tap advances nothing and just shows 0/3
     * without completing.
     */
    public void addAdsNum() {
        int ad_num = 0;
        int ad_num_max = 3;
        if (type == 1) {
            ad_num1++;
            count1.setText(ad_num1 + "/1");
            ad_num = ad_num1;
            ad_num_max = 1;
        } else if (type == 2) {
            ad_num2++;
            count2.setText(ad_num2 + "/2");
            ad_num = ad_num2;
            ad_num_max = 2;
        } else if (type == 3) {
            ad_num3++;
            count3.setText(ad_num3 + "/3");
            ad_num = ad_num3;
            ad_num_max = 3;
        }
        // For example, with option 2 the first call shows 1/2 and the second shows 2/2 and fires
        // complete. Later calls push the count past the goal and fire complete again.
        if (ad_num >= ad_num_max) {
            tipListener.complete();
        }
        ToastUtil.showMessage("任务进度：" + ad_num + "/" + ad_num_max);
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void dismiss() {
        // The context is cast to BaseActivity without a check for the interstitial ad, so the
        // dialog must be created from a BaseActivity.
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
