/*
 * Shows a plain dialog with the title and body text given to the constructor and a confirm button
 * that only dismisses. It needs no listener and does not override dismiss.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.telvilor.jztq.R;

public class TaskRuleDialog extends BaseDialog {
    private Context context;
    private TextView title;
    private TextView txt;
    private Button sure;
    private String name;
    private String content;

    public TaskRuleDialog(Context context, String name, String content) {
        super(context);
        this.context = context;
        this.name = name;
        this.content = content;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_task_rule);
        this.title = this.findViewById(R.id.title);
        this.txt = this.findViewById(R.id.txt);
        this.sure = this.findViewById(R.id.sure);
        this.init();
    }

    private void init() {
        // The texts are applied once in onCreate, and no setter exists, so they can only be
        // supplied through the constructor.
        this.title.setText(name);
        this.txt.setText(content);

        this.sure.setOnClickListener((v) -> {
            this.dismiss();
        });
    }
}
