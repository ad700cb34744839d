/*
 * Asks the user for a new nickname in a text field and hands the trimmed text to a TipListener. It
 * has a native ad slot that the listener fills and shows an interstitial from the host activity on
 * each dismissal. The listener must be set before the dialog is shown, and the context must be a
 * BaseActivity.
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

public class ChangeNicknameDialog extends BaseDialog {

    private Context context;
    private TextView title;
    private EditText content;
    private Button sure;
    private Button close;
    private ATNativeView nativeView;


    private TipListener tipListener;
    public ChangeNicknameDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_change_nickname);

        title=findViewById(R.id.title);
        content = findViewById(R.id.content);
        sure = findViewById(R.id.sure);
        close = findViewById(R.id.close);
        nativeView = findViewById(R.id.nativeView);
        init();

    }

    private void init(){

        // This call and both click handlers use tipListener without a null check, so it must be
        // non-null here.
        tipListener.showAds(nativeView);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the listener's close callback, so the interstitial request
                // comes first.
                dismiss();
                tipListener.close();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Whitespace-only input counts as empty, and "  Tom " is sent as "Tom". Confirm
               // never dismisses, so the listener closes the dialog if it accepts the name.
               if(content.getText().toString().trim().length()>0){
                   tipListener.sure(content.getText().toString().trim());
               }else{
                   ToastUtil.showMessage("请输入番名");
               }
            }
        });
    }

    public void setTipListener(TipListener tipListener){
        this.tipListener=tipListener;
    }
    @Override
    public void dismiss() {
        super.dismiss();

        ((BaseActivity)context).showInsertAds();
    }

    public interface TipListener{
        void sure(String nickname);
        void close();
        void showAds(ATNativeView nativeView);
    }
}
