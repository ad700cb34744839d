/*
 * Shows an unlock dialog with a title, a description, one action button and a native ad slot. It
 * tracks how many steps the host reports against the goal ad_num_max. The action button reports
 * button(0) and leaves the dialog open. Each addAdsNum call raises the count, refreshes the text
 * when the counter is shown, shows a progress toast and calls complete() once the goal is met. The
 * close icon dismisses and then calls close().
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

public class UnlockAdsDialog extends BaseDialog {
    private Context context;
    private ImageView close;
    private TextView title;
    private TextView ad_count;
    private TextView button_txt;
    private RelativeLayout button1;
    private ATNativeView nativeView;
    private String titleTxt;
    private String contentTxt;
    private String buttonTxt;
    /**
     * Starts at 0 and is raised only by addAdsNum.
     */
    private int ad_num;
    private int ad_num_max;
    /**
     * Decides whether the description line carries an "(n/max)" suffix; it stays false with the
     * five-argument constructor.
     */
    private boolean isShowNum = false;

    public UnlockAdsDialog(Context context, String titleTxt, String contentTxt, String buttonTxt, int ad_num_max) {
        super(context);
        this.context = context;
        this.titleTxt = titleTxt;
        this.contentTxt = contentTxt;
        this.buttonTxt = buttonTxt;
        this.ad_num_max = ad_num_max;
    }

    public UnlockAdsDialog(Context context, String titleTxt, String contentTxt, String buttonTxt, int ad_num_max, boolean isShowNum) {
        super(context);
        this.context = context;
        this.titleTxt = titleTxt;
        this.contentTxt = contentTxt;
        this.buttonTxt = buttonTxt;
        this.ad_num_max = ad_num_max;
        this.isShowNum = isShowNum;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_unlock_ads);
        this.title = this.findViewById(R.id.title);
        this.ad_count = this.findViewById(R.id.ad_count);
        this.button1 = this.findViewById(R.id.button1);
        this.button_txt = this.findViewById(R.id.button_txt);
        this.close = this.findViewById(R.id.close);
        this.nativeView = this.findViewById(R.id.nativeView);
        this.init();
    }

    private void init() {
        this.title.setText(titleTxt);
        this.button_txt.setText(buttonTxt);
        if (isShowNum) {
            // With isShowNum true and a goal of 2, the line first reads the description followed
            // by (0/2).
            this.ad_count.setText(contentTxt + "（" + ad_num + "/" + ad_num_max + "）");
        } else {
            this.ad_count.setText(contentTxt);
        }

        this.tipListener.showAds(this.nativeView);

        this.close.setOnClickListener((v) -> {
            this.dismiss();
            this.tipListener.close();
        });
        this.button1.setOnClickListener((v) -> {
            this.tipListener.button(0);
        });
    }

    public void addAdsNum() {
        ad_num++;
        if (isShowNum) {
            ad_count.setText(contentTxt + "（" + ad_num + "/" + ad_num_max + "）");
        }
        // Unlike ToupingDialog, nothing is requested from the host before the goal. complete()
        // fires on every call from the goal onward. For example, a goal of 0 or 1 fires on the
        // first call.
        if (ad_num >= ad_num_max) {
            tipListener.complete();
        }
        ToastUtil.showMessage("任务进度：" + ad_num + "/" + ad_num_max);
    }


    public interface TipListener {
        void showAds(ATNativeView nativeView);

        void close();

        void button(int position);

        void complete();
    }


    private TipListener tipListener;

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    /**
     * close() is not called here; only the close icon reports it, after this runs.
     */
    public void dismiss() {
        super.dismiss();
        ((BaseActivity) context).showInsertAds();
    }
}
