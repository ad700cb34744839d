/*
 * Shows a tip dialog with a native ad slot and one confirm button. The host fills the ad through
 * TipListener.showAds. Closing the dialog always calls the owning BaseActivity's showInsertAds.
 */
package com.telvilor.jztq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;

public class R18TipDialog extends Dialog {
    private Context context;
    private TextView sure;
    private ImageView close;
    private ATNativeView nativeView;

    public R18TipDialog(Context context) {
        super(context, R.style.UpdataDialog);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_r18_tip);
        this.sure = this.findViewById(R.id.sure);
        this.nativeView = this.findViewById(R.id.nativeView);
        this.init();
    }

    private void init() {
        // No null check is done here, so setTipListener must be called before the dialog is first
        // shown.
        this.tipListener.showAds(this.nativeView);
        this.sure.setOnClickListener((v) -> {
            this.dismiss();
        });
    }

    public interface TipListener {
        void showAds(ATNativeView nativeView);
    }

    /**
     * The confirm button ends here. context must be a BaseActivity, or the cast after dismissal
     * throws.
     */
    public void dismiss() {
        super.dismiss();
        ((BaseActivity) context).showInsertAds();
    }


    private TipListener tipListener;

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }
}
