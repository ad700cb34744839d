/*
 * Shows a tip dialog with a native ad slot, an action button and a close icon, and reports each
 * choice to a host TipListener. Both buttons dismiss first and call the listener after. As a
 * result, the owning BaseActivity's showInsertAds runs before button(0) or close() reaches the
 * host.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;

public class SpecialTipDialog extends BaseDialog {
    private Context context;

    private TextView button;
    private ImageView close;
    private ATNativeView nativeView;

    public SpecialTipDialog(Context context) {
        super(context);
        this.context = context;
    }

    private TipListener tipListener;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_special_tip);
        this.button = this.findViewById(R.id.button);
        this.close = this.findViewById(R.id.close);
        this.nativeView = this.findViewById(R.id.nativeView);
        this.init();
    }

    private void init() {
        // No null check is done here, so setTipListener must be called before the dialog is first
        // shown.
        this.tipListener.showAds(this.nativeView);
        this.button.setOnClickListener((v) -> {
            this.dismiss();
            this.tipListener.button(0);
        });
        this.close.setOnClickListener((v) -> {
            this.dismiss();
            this.tipListener.close();
        });
    }

    public interface TipListener {
        void showAds(ATNativeView nativeView);

        void button(int position);

        void close();
    }


    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    /**
     * Unlike RetainDialog, this override does not call tipListener.close(). The close button makes
     * that call itself, so the action button never triggers close().
     */
    public void dismiss() {
        super.dismiss();
        ((BaseActivity) context).showInsertAds();
    }
}
