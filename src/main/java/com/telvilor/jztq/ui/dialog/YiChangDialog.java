/*
 * Error dialog that the back key and outside taps cannot cancel. It shows a native ad and two
 * actions, which reach the host through TipListener as button(0) and button(1). The community link
 * appears only when the constructor flag showCustomerService is true. init calls showAds at once,
 * so setTipListener must run before show(). Only the close icon dismisses; it then asks the
 * BaseActivity context for an interstitial ad and tells the host close.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;

public class YiChangDialog extends BaseDialog {

    private TipListener tipListener;
    private Context context;
    private ImageView close;
    private TextView goShequ, changeDevice;
    private boolean showCustomerService;
    private ATNativeView nativeView;

    public YiChangDialog(Context context, boolean showCustomerService) {
        super(context);
        // setCancelable(false) blocks dismissal by the back key and by outside taps, which leaves
        // the close icon as the only way out.
        setCancelable(false);
        this.context = context;
        this.showCustomerService = showCustomerService;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yichang);
        goShequ = findViewById(R.id.goShequ);
        changeDevice = findViewById(R.id.changeDevice);
        close = findViewById(R.id.close);
        nativeView = findViewById(R.id.nativeView);
        init();
    }

    private void init() {
        tipListener.showAds(nativeView);
        if (showCustomerService) {
            goShequ.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden link takes no space in the layout.
            goShequ.setVisibility(View.GONE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                tipListener.close();
            }
        });
        goShequ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both actions leave the dialog open; the host decides whether to dismiss it.
                tipListener.button(0);
            }
        });
        changeDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipListener.button(1);
            }
        });
    }


    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void dismiss() {
        // The context is cast to BaseActivity without a check, so the dialog must be created from
        // a BaseActivity.
        super.dismiss();
        ((BaseActivity) context).showInsertAds();
    }

    public interface TipListener {
        public void close();

        public void showAds(ATNativeView nativeView);

        public void button(int type);
    }

}
