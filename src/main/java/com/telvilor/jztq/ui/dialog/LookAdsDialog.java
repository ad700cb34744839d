/*
 * Offers the user rewarded ads to watch and shows a watched count against a fixed total of 3. Both
 * buttons start a rewarded ad through the hosting VideoPlayDetailsActivity. Every dismissal
 * reports close through TipListener, so setTipListener must be called before the dialog can be
 * dismissed.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.OneAdBean;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;

/**
 * pop光窗口
 */
public class LookAdsDialog extends BaseDialog {
    private Button button1, button2;
    private String num;
    private LinearLayout close;
    private TipListener tipListener;
    private OneAdBean bean;
    private Context context;
    /**
     * num is shown as it is given, as the watched count, and bean is only stored.
     */
    public LookAdsDialog(Context context,String num,OneAdBean bean) {
        super(context);
        this.context = context;
        this.num = num;
        this.bean =bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_ads);
        close = findViewById(R.id.close);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        init();
    }

    private void init() {
        // The total of 3 is fixed in the text, whatever value num holds.
        button2.setText("已看（" + num + "/3）");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            // Both buttons do the same thing. The context must be a VideoPlayDetailsActivity, or
            // the cast throws.
            @Override
            public void onClick(View v) {
                ((VideoPlayDetailsActivity)context).showRewardAds("视频");
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoPlayDetailsActivity)context).showRewardAds("视频");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        tipListener.close();
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        void sure();

        void close();
    }
}
