/*
 * Full-screen dialog with one image and one close view. type picks the drawable: 0 the first
 * picture, any other value the second. Each tap dismisses the dialog first and then calls the
 * listener, button for the image and close for the close view. The listener is read at tap time,
 * so it can be set after show.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telvilor.jztq.R;

/**
 * Two-step guide. Type 0 shows the first picture, type 1 the second; tapping the picture is the
 * step's button, the close view only closes.
 */
public class YindaoDialog extends BaseDialog {
    private int type;
    private ImageView iv_yindao;
    private View close;
    private TipListener tipListener;

    public YindaoDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window transparent and MATCH_PARENT on both axes, so the dialog layout can
        // cover the screen.
        setWindow();
        setContentView(R.layout.dialog_yindao);
        iv_yindao = findViewById(R.id.iv_yindao);
        close = findViewById(R.id.close);
        // Any type other than 0, including negative values, gets the second picture.
        iv_yindao.setImageResource(type == 0 ? R.drawable.bg_yindao1 : R.drawable.bg_yindao2);
        iv_yindao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whether or not a listener is set; with none, a tap only closes the
                // dialog.
                dismiss();
                if (tipListener != null) tipListener.button();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close view never calls button, so the receiver can tell a skipped step from
                // a taken one.
                dismiss();
                if (tipListener != null) tipListener.close();
            }
        });
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        void button();

        void close();
    }
}
