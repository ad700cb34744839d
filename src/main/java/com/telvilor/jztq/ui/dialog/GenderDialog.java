/*
 * Offers two choices plus cancel and close buttons in the UpdataDialog style and reports the
 * choice through a TipListener. The labels given to the constructor replace the layout's texts
 * only when they are non-null and non-empty. Each choice and cancel dismisses first and then calls
 * the matching listener method, so a listener must be set before any of them is tapped. Close only
 * dismisses, and no dismissal here shows an interstitial ad.
 */
package com.telvilor.jztq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvilor.jztq.R;

public class GenderDialog extends Dialog {

    private Context context;
    private String mName1;
    private String mName2;
    private TextView name1;
    private TextView name2;
    private TextView cancel;
    private TextView close;



    private TipListener tipListener;
    public GenderDialog(Context context, String name1, String name2) {
        super(context, R.style.UpdataDialog);
        this.context=context;
        this.mName1=name1;
        this.mName2=name2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_gender);

        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        cancel = findViewById(R.id.cancel);
        close = findViewById(R.id.close);
        init();

    }

    private void init(){

        // A null or empty label keeps the layout text, so passing "" for name1 leaves its default
        // label.
        if(mName1!=null&&!mName1.equals("")){
          name1.setText(mName1);
        }

        if(mName2!=null&&!mName2.equals("")){
          name2.setText(mName2);
        }

        name1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                tipListener.name1();

            }
        });
        name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                tipListener.name2();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                tipListener.cancel();

            }
        });

        // Close dismisses without any callback, so the caller is not told that the dialog was
        // closed this way.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();


            }
        });
    }

    public void setTipListener(TipListener tipListener){
        this.tipListener=tipListener;
    }

    /**
     * Each method matches one view: name1, name2 or cancel.
     */
    public interface TipListener{
        void name1();
        void name2();
        void cancel();
    }
}
