/*
 * Collects a text and one of seven colours, then passes the EditText and the chosen colour string
 * to a TipListener. Tapping a swatch marks it through setButton, stores its hex string in the
 * color field and saves the same string under the preference key DANMUCOLOR. The color field
 * starts as white in each new instance and is never read back from preferences. Without a swatch
 * tap, sure reports white even if another colour was saved earlier. The dialog needs tipListener
 * set before it is shown and a BaseActivity context for the interstitial on dismiss.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.ToastUtil;

public class EditViewDialog extends BaseDialog {

    private Context context;
    private EditText content;
    private Button sure;
    private Button close;
    private ImageView color1;
    private ImageView color2;
    private ImageView color3;
    private ImageView color4;
    private ImageView color5;
    private ImageView color6;
    private ImageView color7;
    private ATNativeView nativeView;
    /**
     * Holds the colour sent with sure; each new instance starts at "#ffffff".
     */
    private String color = "#ffffff";



    private TipListener tipListener;
    public EditViewDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_edit);

        content = findViewById(R.id.content);
        sure = findViewById(R.id.sure);
        close = findViewById(R.id.close);
        color1 = findViewById(R.id.color1);
        color2 = findViewById(R.id.color2);
        color3 = findViewById(R.id.color3);
        color4 = findViewById(R.id.color4);
        color5 = findViewById(R.id.color5);
        color6 = findViewById(R.id.color6);
        color7 = findViewById(R.id.color7);
        nativeView = findViewById(R.id.nativeView);
        init();

    }

    private void init(){
        tipListener.showAds(nativeView);


        // Requests that the soft keyboard for the text field's window be hidden when setup runs.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(content.getWindowToken(),0);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(tipListener!=null)
                tipListener.close();

            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses on every tap before checking the text. With empty or whitespace-only
                // text, the listener is not called and only the toast appears.
                dismiss();
                if(tipListener!=null) {
                    if(content.getText().toString().trim().length()>0) {
                        // Passes the EditText itself rather than its string, so the listener reads
                        // the text from the view.
                        tipListener.sure(content,color);
                    }else {
                        ToastUtil.showMessage("弹幕内容不能为空");
                    }
                }
            }
        });

        // Each swatch tap does three things in order: it marks the swatch, updates the field used
        // by sure and saves the same string to preferences.
        color1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButton(0);
                color = "#ffffff";
                SpUtils.putString(context, "DANMUCOLOR",color);
            }


        });
        color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButton(1);
                color = "#ff6600";
                SpUtils.putString(context, "DANMUCOLOR",color);
            }
        });
        color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButton(2);
                color = "#fdcede";
                SpUtils.putString(context, "DANMUCOLOR",color);
            }
        });
        color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButton(3);
                color = "#ffff00";
                SpUtils.putString(context, "DANMUCOLOR",color);
            }
        });
        color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButton(4);
                color = "#ff0000";
                SpUtils.putString(context, "DANMUCOLOR",color);
            }
        });
        color6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButton(5);
                color = "#0088bb";
                SpUtils.putString(context, "DANMUCOLOR",color);
            }
        });
        color7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButton(6);
                color = "#55aa55";
                SpUtils.putString(context, "DANMUCOLOR",color);
            }
        });
    }

    /**
     * Clears every swatch's image, then puts the check drawable on the swatch whose zero-based
     * index matches type, so type 3 marks color4. A value outside 0 to 6 leaves every swatch
     * unmarked.
     */
    private void setButton(int type){
        color1.setImageResource(0);
        color2.setImageResource(0);
        color3.setImageResource(0);
        color4.setImageResource(0);
        color5.setImageResource(0);
        color6.setImageResource(0);
        color7.setImageResource(0);
        if (type==0)color1.setImageResource(R.drawable.ic_danmu_select);
        else if (type==1)color2.setImageResource(R.drawable.ic_danmu_select);
        else if (type==2)color3.setImageResource(R.drawable.ic_danmu_select);
        else if (type==3)color4.setImageResource(R.drawable.ic_danmu_select);
        else if (type==4)color5.setImageResource(R.drawable.ic_danmu_select);
        else if (type==5)color6.setImageResource(R.drawable.ic_danmu_select);
        else if (type==6)color7.setImageResource(R.drawable.ic_danmu_select);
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
        void sure(EditText content, String color);
        void close();
        void showAds(ATNativeView nativeView);
    }
}
