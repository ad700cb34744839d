/*
 * Tip dialog with a close button and a toggle that writes straight to the static
 * MainActivity.isVideoTip flag. Code reading that flag sees the choice even before the dialog
 * closes. setWindow runs before setContentView, so the window is configured first. Closing
 * dismisses the dialog and then notifies the optional TipListener.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.activity.MainActivity;

/**
 * 自定义dialog
 */
public class VideoTipDialog extends BaseDialog {

    private TipListener tipListener;
    private Context context;
    /**
     * Local copy of the flag, starting at true; each tap on noTip flips both the copy and the flag
     * and swaps the check icon.
     */
    private boolean isTip = true;
    private Button close;
    private LinearLayout noTip;
    private ImageView noTipImg;

    public VideoTipDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindow();
        setContentView(R.layout.dialog_video_tip);
        close = findViewById(R.id.close);
        noTip = findViewById(R.id.noTip);
        noTipImg = findViewById(R.id.noTipImg);
        init();
    }

    private void init() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener is optional, and closing works without one.
                if (tipListener != null)tipListener.close();
            }
        });
        noTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap turns the tip off and shows the selected icon; the next tap turns
                // it back on and clears the icon.
                if (isTip){
                    isTip = false;
                    MainActivity.isVideoTip = false;
                    noTipImg.setImageResource(R.mipmap.ic_tip_select);
                }else {
                    isTip = true;
                    MainActivity.isVideoTip = true;
                    noTipImg.setImageResource(R.mipmap.ic_tip_select_false);
                }
            }
        });
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        public void close();
    }

}
