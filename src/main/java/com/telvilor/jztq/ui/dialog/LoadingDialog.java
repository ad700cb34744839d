/*
 * Shows an animated loading image in a dialog and has no callbacks of its own. Callers show and
 * dismiss it around their own work.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.utils.ImageUtils;

/**
 * pop光窗口
 */
public class LoadingDialog extends BaseDialog {
    private ImageView img;
    private Context mContext;

    public LoadingDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        img = findViewById(R.id.img);
        // The GIF can be loaded only after setContentView has bound the image view.
        ImageUtils.setGif(mContext, R.drawable.loading, img);
    }


}
