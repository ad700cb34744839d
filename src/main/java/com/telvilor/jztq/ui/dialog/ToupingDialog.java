/*
 * Shows a task dialog that counts steps toward a fixed goal of three, over one of two backgrounds
 * chosen by type. button1 reports button(0) and button2 reports button(1), and neither dismisses.
 * Each call the host makes to addAdsNum raises the counter shown as "n/3" and then either repeats
 * button(1) or, at the goal, calls complete(). The close icon dismisses and then calls close().
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.ToastUtil;

public class ToupingDialog extends BaseDialog {
    private Context context;

    private ImageView bg;
    private ImageView close;
    private TextView button1;
    private RelativeLayout button2;
    private TextView button2_text;
    private TextView count;
    private ATNativeView nativeView;
    private String button1Txt;
    private String button2Txt;

    /**
     * 0 picks the bg_touping background; any other value picks bg_danmu.
     */
    private int type;

    /**
     * Starts at 0 for each dialog instance and is not stored anywhere, so a newly built dialog
     * starts over.
     */
    private int ad_num = 0;
    private int ad_num_max = 3;

    public ToupingDialog(Context context, String button1Txt, String button2Txt, int type) {
        super(context);
        this.context = context;
        this.button1Txt = button1Txt;
        this.button2Txt = button2Txt;
        this.type = type;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_touping);
        this.close = this.findViewById(R.id.close);
        this.button1 = this.findViewById(R.id.button1);
        this.count = this.findViewById(R.id.count);
        this.button2 = this.findViewById(R.id.button2);
        this.button2_text = this.findViewById(R.id.button_text);
        this.bg = this.findViewById(R.id.bg);
        this.nativeView = this.findViewById(R.id.nativeView);
        this.init();
    }

    private void init() {
        if (this.type == 0) {
            this.bg.setImageResource(R.drawable.bg_touping);
        } else {
            this.bg.setImageResource(R.drawable.bg_danmu);
        }

        this.tipListener.showAds(this.nativeView);
        this.button1.setText(button1Txt);
        this.button2_text.setText(button2Txt);

        this.count.setText(ad_num + "/" + ad_num_max);


        this.close.setOnClickListener((view) -> {
            this.dismiss();
            this.tipListener.close();
        });

        this.button1.setOnClickListener((view) -> {
            this.tipListener.button(0);
        });
        this.button2.setOnClickListener((view) -> {
            this.tipListener.button(1);
        });
    }

    public void addAdsNum() {
        ad_num++;
        count.setText(ad_num + "/" + ad_num_max);
        // With the goal of 3, the first two calls show 1/3 and 2/3 and call button(1) again. The
        // third shows 3/3 and calls complete(). Later calls keep counting and call complete() each
        // time.
        if (ad_num >= ad_num_max) {
            tipListener.complete();
        } else {
            tipListener.button(1);
        }

        // The toast is shown on every call, after the listener has been notified.
        ToastUtil.showMessage("任务进度：" + ad_num + "/" + ad_num_max);
    }


    public interface TipListener {
        void close();

        void button(int type);

        void showAds(ATNativeView nativeView);

        void complete();
    }


    private TipListener tipListener;

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public void dismiss() {
        super.dismiss();
        ((BaseActivity) context).showInsertAds();
    }
}
