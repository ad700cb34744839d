/*
 * Collects a title typed by the user, shows a native ad alongside it, and hands the text to the
 * host. Input is trimmed, and empty input is rejected with a toast, so the host never gets an
 * empty string. setTipListener must be called before the dialog is shown, because init calls the
 * listener directly.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.ToastUtil;

/**
 * pop光窗口
 */
public class QiufanDialog extends BaseDialog {
    private TextView title;
    private EditText content;
    private Button sure, close;
    private TipListener tipListener;
    private ATNativeView nativeView;
    private Context context;

    public QiufanDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qiufan);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        sure = findViewById(R.id.sure);
        close = findViewById(R.id.close);
        nativeView = findViewById(R.id.nativeView);
        init();
    }

    /**
     * The host gets the ad container as soon as the views are bound.
     */
    private void init() {
        tipListener.showAds(nativeView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs before close is reported, so the interstitial request comes first.
                dismiss();
                tipListener.close();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input made only of spaces trims to length 0 and gets the toast. Otherwise the
                // trimmed text is passed on, and the dialog stays open; closing it is left to the
                // host.
                if (content.getText().toString().trim().length() > 0) {
                    tipListener.sure(content.getText().toString().trim());
                } else {
                    ToastUtil.showMessage("请输入番名");
                }
            }
        });
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {

        void close();

        void sure(String text);

        void showAds(ATNativeView nativeView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ((BaseActivity) context).showInsertAds();
    }
}
