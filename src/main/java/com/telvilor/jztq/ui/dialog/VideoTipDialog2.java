/*
 * Tip dialog that hosts a banner ad in adsView and offers a close icon and a confirm button. init
 * asks the VideoSelectActivity that created it to load the banner, so the dialog must be built
 * with that activity as its context. The close icon only dismisses. The button also clears the
 * banner and notifies the listener, but only when a listener was set.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;

/**
 * 自定义dialog
 */
public class VideoTipDialog2 extends BaseDialog {

    private TipListener tipListener;
    private Context context;
    private boolean isTip = true;
    private ImageView close, noTipImg;
    private Button button;
    private RelativeLayout adsView;

    public VideoTipDialog2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindow();
        setContentView(R.layout.dialog_video_tip2);
        close = findViewById(R.id.close);
        button = findViewById(R.id.button);
        noTipImg = findViewById(R.id.noTipImg);
        adsView = findViewById(R.id.adsView);
        init();
    }

    private void init() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (tipListener != null) {
                    // The banner views are removed only on this path; dismissing with the close
                    // icon leaves them in adsView.
                    adsView.removeAllViews();
                    tipListener.close();
                }
            }
        });
        ((VideoSelectActivity) context).showBannerAds(adsView);
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        public void close();
    }

}
