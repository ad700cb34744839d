/*
 * Shows a dialog with a native ad slot and two choice buttons that report button(0) or button(1)
 * to the host TipListener while the dialog stays open. Only the close icon dismisses. Every
 * dismissal calls tipListener.close() and then the owning BaseActivity's showInsertAds.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;

public class SuduDialog extends BaseDialog {
    private Context context;
    private ImageView close;
    private TextView button1;
    private TextView button2;
    private ATNativeView nativeView;

    public SuduDialog(Context context) {
        super(context);
        this.context = context;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sudu);
        this.button1 = this.findViewById(R.id.button1);
        this.button2 = this.findViewById(R.id.button2);
        this.close = this.findViewById(R.id.close);
        this.nativeView = this.findViewById(R.id.nativeView);
        this.init();
    }

    private void init() {
        this.tipListener.showAds(this.nativeView);
        this.close.setOnClickListener((view) -> {
            this.dismiss();
        });
        // Neither choice button dismisses; the host decides whether to call dismiss after handling
        // button(0) or button(1).
        this.button1.setOnClickListener((view) -> {
            this.tipListener.button(0);
        });
        this.button2.setOnClickListener((view) -> {
            this.tipListener.button(1);
        });
    }

    public interface TipListener {
        void showAds(ATNativeView nativeView);

        void close();

        void button(int btnPosition);
    }

    private TipListener tipListener;

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    /**
     * Because close() is called here, the host receives close() on any dismissal, including one it
     * starts itself after a button press. The listener must be non-null.
     */
    public void dismiss() {
        super.dismiss();
        tipListener.close();
        ((BaseActivity) context).showInsertAds();
    }
}
