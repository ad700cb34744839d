package com.telvilor.jztq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.telvilor.jztq.R;

/**
 * Base of the app's dialogs: the shared BaseDialog style (no title, dimmed, transparent frame).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // The BaseDialog style gives every dialog the shared look.
        super(context, R.style.BaseDialog);
    }

    /**
     * Lets the dialog's layout fill the screen over a transparent window, for the full-page tips.
     */
    protected void setWindow() {
        // The transparent window leaves only the layout's own background, and MATCH_PARENT both
        // ways makes it cover the screen.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
