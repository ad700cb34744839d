/*
 * Shows a titled tip dialog with two buttons and a native ad slot, passes button taps to a
 * TipListener, and shows an interstitial ad from the host activity whenever it is dismissed. The
 * constructor only stores the texts, and onCreate applies them to the views. A listener must be
 * registered with setTipListener before the dialog is first shown, because setup calls its showAds
 * hook without a null check.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;

public class AdsTipDialog extends BaseDialog {

    private Context context;
    private String mTitle;
    private String mContent;
    private String mSure;
    private String mClose;
    private TextView title;
    private TextView content;
    private Button sure;
    private Button close;
    private ATNativeView nativeView;


    private TipListener tipListener;
    /**
     * Leaves both button labels null, so the texts defined in the layout stay in place.
     */
    public AdsTipDialog(Context context,String title, String content) {
        super(context);
        this.context=context;
        this.mTitle=title;
        this.mContent=content;
    }

    public AdsTipDialog(Context context,String title, String content, String sure, String close) {
        super(context);
        this.context=context;
        this.mTitle=title;
        this.mContent=content;

        this.mSure=sure;
        this.mClose=close;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tip);

        title=findViewById(R.id.title);
        content = findViewById(R.id.content);
        sure = findViewById(R.id.sure);
        close = findViewById(R.id.close);

        nativeView = findViewById(R.id.nativeView);
        init();

    }

    private void init(){

        title.setText(mTitle);
        content.setText(mContent);

        // A null label keeps the layout's text; only a non-null value replaces it.
        if(mSure!=null){
            sure.setText(mSure);
        }

        if(mClose!=null){
            close.setText(mClose);
        }


        // Hands the ad container to the listener to fill, and does so each time onCreate runs.
        tipListener.showAds(nativeView);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if(tipListener!=null){
                    tipListener.close();
                }

            }
        });

        // Unlike close, the confirm button does not dismiss the dialog, so the listener decides
        // whether to close it.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(tipListener!=null){
                    tipListener.sure();
                }
            }
        });
    }

    /**
     * Writes straight to the TextView, so it works only after onCreate has looked up the views;
     * before that the field is still null.
     */
    public void setContent(String content){
        this.mContent=content;
        this.content.setText(content);
    }

    public void setTipListener(TipListener tipListener){
        this.tipListener=tipListener;
    }
    /**
     * Every call to dismiss, including the one from the close button, triggers showInsertAds, so
     * the context passed to the constructor must be a BaseActivity or the cast throws
     * ClassCastException.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        ((BaseActivity)context).showInsertAds();
    }

    public interface TipListener{
        void sure();
        void close();
        void showAds(ATNativeView nativeView);
    }
}
