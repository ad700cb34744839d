/*
 * Lists video sources in a vertical RecyclerView inside a dialog. The close area and the cancel
 * text both dismiss it. init builds the list from five fixed labels, hands it to
 * ShortVideoSourceAdapter and refreshes the view. Item taps reach a listener with an empty body,
 * so nothing in this dialog reacts to a choice.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.adapter.home.ShortVideoSourceAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoSourceDialog extends BaseDialog {

    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ShortVideoSourceAdapter videoSourceAdapter;
    private TextView cancel;
    private LinearLayout close;

    public VideoSourceDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_source);
        cancel = findViewById(R.id.cancel);
        close = findViewById(R.id.close);
        recyclerView = findViewById(R.id.recyclerView);
        init();
    }

    /**
     * The RecyclerView needs the layout manager to place rows; the adapter supplies the rows from
     * the list set below.
     */
    private void init(){
        //初始化适配器
        videoSourceAdapter = new ShortVideoSourceAdapter(context);
        //初始化布局管理器
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        //设置recyclerview的布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        recyclerView.setAdapter(videoSourceAdapter);

        // The five entries are the same label, so the adapter receives one repeated value five
        // times.
        List<String> list = new ArrayList<>();
        list.add("风暴影音");
        list.add("风暴影音");
        list.add("风暴影音");
        list.add("风暴影音");
        list.add("风暴影音");
        videoSourceAdapter.setList(list);
        // A full refresh makes the view rebind from the list just passed to setList.
        videoSourceAdapter.notifyDataSetChanged();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        videoSourceAdapter.setOnItemClickListener(new ShortVideoSourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }
}
