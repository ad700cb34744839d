/*
 * Shows a confirm dialog with a title, a message, a native ad slot and two buttons whose labels
 * can be replaced through the five-argument constructor. The host TipListener supplies the ad.
 * After the dialog has dismissed, it is told sure() or close(). Every dismissal calls the owning
 * BaseActivity's showInsertAds.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;

public class TipDialog extends BaseDialog {
    private Context context;

    private String mTitle;
    private String mContent;

    /**
     * Null with the three-argument constructor, which leaves the layout's own button labels in
     * place.
     */
    private String mSure;
    private String mClose;

    private Button close, sure;
    private TextView title, content;
    private ATNativeView nativeView;

    public TipDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.mTitle = title;
        this.mContent = content;
    }

    public TipDialog(Context context, String title, String content, String sure, String close) {
        super(context);
        this.context = context;
        this.mTitle = title;
        this.mContent = content;
        this.mSure = sure;
        this.mClose = close;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_tip);
        this.title = this.findViewById(R.id.title);
        this.content = this.findViewById(R.id.content);
        this.sure = this.findViewById(R.id.sure);
        this.close = this.findViewById(R.id.close);
        this.nativeView = this.findViewById(R.id.nativeView);
        this.init();
    }

    private void init() {
        this.title.setText(mTitle);
        this.content.setText(mContent);

        // A listener must be set before showing; the null checks in the click handlers below do
        // not cover this call.
        this.tipListener.showAds(this.nativeView);


        if (mSure != null) this.sure.setText(mSure);
        if (mClose != null) this.close.setText(mClose);

        this.close.setOnClickListener((v) -> {
            this.dismiss();
            if (this.tipListener != null) {
                this.tipListener.close();
            }

        });
        this.sure.setOnClickListener((v) -> {
            // dismiss runs before sure(), so showInsertAds is requested before the host reacts to
            // the choice.
            this.dismiss();
            if (this.tipListener != null) {
                this.tipListener.sure();
            }
        });
    }

    /**
     * Only usable after onCreate; before that the content view field is null and setText throws.
     */
    public void setContent(String content) {
        this.mContent = content;
        this.content.setText(mContent);
    }


    public interface TipListener {
        void sure();

        void close();

        void showAds(ATNativeView nativeView);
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
