/*
 * A dialog that can't be dismissed with Back: it asks the user to watch a set number of ads and
 * shows a native ad. The watched count starts from shared preferences, and the target comes from
 * the app-wide ads config. After each ad the host calls addNum. Once the target is reached, the
 * dialog closes, stores a preference flag, and tells the listener. setTipListener must be called
 * before showing, because init calls showAds without a null check.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.SpUtils;

/**
 * pop光窗口
 */
public class MainAdsDialog extends BaseDialog {
    private Button sure;
    private TipListener tipListener;
    private ATNativeView nativeView;
    private Context context;
    /**
     * Static, so the count is shared by every instance and still holds a value after the dialog
     * closes.
     */
    public static int num;

    public MainAdsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip2);
        sure = findViewById(R.id.sure);
        nativeView = findViewById(R.id.nativeView);
        setCancelable(false);// 返回键失效
        init();
    }

    private void init() {
        tipListener.showAds(nativeView);
        // Reloads the saved count each time the dialog is created. addNum does not write it back
        // to preferences.
        num = SpUtils.getInt(context, "adsNum", 0);
        int n = MyApp.getInstance().getAdsBean().getNumberOfAds();
        sure.setText("看广告（" + num + "/" + n + "）");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != tipListener) {
                    tipListener.sure();
                }
            }
        });
    }

    /**
     * The count goes up by one per call. With a target of 3 and 2 already watched, the call makes
     * it 3, so the dialog closes, the flag is saved and close is sent. The button label is still
     * updated afterwards.
     */
    public void addNum() {
        num = num + 1;
        int n = MyApp.getInstance().getAdsBean().getNumberOfAds();
        if (tipListener != null && num >= n) {
            dismiss();
            SpUtils.putBoolean(context, "LOOKADS", true);
            tipListener.close();
        }
        sure.setText("看广告（" + num + "/" + n + "）");
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        void sure();

        void close();

        void showAds(ATNativeView nativeView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ((BaseActivity)context).showInsertAds();
    }
}
