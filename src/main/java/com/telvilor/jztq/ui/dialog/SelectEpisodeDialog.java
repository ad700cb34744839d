/*
 * Shows a titled grid of episode numbers, six columns wide, backed by a SearchLevelAdapter filled
 * with the strings "1" to "161". A tap on an item passes the adapter position to the optional
 * OnItemClickListener and then closes the dialog. The back icon closes the dialog without a pick.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.adapter.video.SearchLevelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectEpisodeDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private ImageView back;
    private TextView title;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private SearchLevelAdapter videoLevelAdapter;
    private String name;

    public SelectEpisodeDialog(Context context, String name) {
        super(context);
        this.context = context;
        this.name = name;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_episode);
        this.back = this.findViewById(R.id.back);
        this.title = this.findViewById(R.id.title);
        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.init();
        this.initData();
    }

    private void init() {
        this.title.setText(name);

        this.videoLevelAdapter = new SearchLevelAdapter(context);
        // Six spans per row with vertical scrolling lay the 161 entries out in 27 rows, the last
        // holding 5.
        this.gridLayoutManager = new GridLayoutManager(context, 6, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(videoLevelAdapter);
    }

    private void initData() {
        this.back.setOnClickListener(this);

        List<String> data = new ArrayList<>();
        // The count is fixed. Labels are one-based while positions are zero-based, so position 0
        // carries "1" and position 160 carries "161".
        for (int i = 0; i < 161; i++) {
            data.add("" + (i + 1));
        }
        this.videoLevelAdapter.setList(data);
        this.videoLevelAdapter.notifyDataSetChanged();

        this.videoLevelAdapter.setOnItemClickListener(new SearchLevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The listener is optional; without one, a tap only dismisses.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
                dismiss();
            }
        });
    }


    /**
     * Dismisses only for the back view's id; any other view routed here is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            this.dismiss();
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the zero-based grid position, which is one less than the episode number shown.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
