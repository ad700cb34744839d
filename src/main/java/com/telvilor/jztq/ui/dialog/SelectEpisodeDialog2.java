/*
 * Shows a vertical list of the episodes of one playback source of a video, chosen by sourceNum
 * from the VideoDetailsBean passed in. The adapter is also given the current page. Tapping an
 * entry hands the adapter position to the optional OnItemClickListener and then dismisses. The
 * close area dismisses without a pick.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoDetailsBean;
import com.telvilor.jztq.ui.adapter.home.SelectEpisodeAdapter2;

public class SelectEpisodeDialog2 extends BaseDialog implements View.OnClickListener {
    private Context context;
    private LinearLayout close;
    private RecyclerView recyclerView;
    private SelectEpisodeAdapter2 selectEpisodeAdapter2;
    private VideoDetailsBean videoDetailsBean;
    /**
     * Index into getData().getSource(). It must be a valid index for that source list, or the
     * lookup in initData fails.
     */
    private int sourceNum;
    /**
     * Passed to SelectEpisodeAdapter2.setPage unchanged; this class does not read it itself.
     */
    private int page;
    private LinearLayoutManager linearLayoutManager;

    public SelectEpisodeDialog2(Context context, VideoDetailsBean videoDetailsBean, int sourceNum, int page) {
        super(context);
        this.context = context;
        this.videoDetailsBean = videoDetailsBean;
        this.sourceNum = sourceNum;
        this.page = page;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_episode2);
        this.close = this.findViewById(R.id.close);
        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.init();
        this.initData();
    }

    private void init() {
        this.selectEpisodeAdapter2 = new SelectEpisodeAdapter2(context);
        this.linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(selectEpisodeAdapter2);
    }

    private void initData() {
        this.close.setOnClickListener(this);

        // List and page are both set before notifyDataSetChanged, so the first bind already sees
        // both.
        this.selectEpisodeAdapter2.setList(videoDetailsBean.getData().getSource().get(sourceNum).getEpisodes());
        this.selectEpisodeAdapter2.setPage(page);
        this.selectEpisodeAdapter2.notifyDataSetChanged();
        this.selectEpisodeAdapter2.setOnItemClickListener(new SelectEpisodeAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The listener is optional; with a null listener the tap still closes the dialog.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
                dismiss();
            }
        });
    }

    /**
     * Only the close view is registered with this handler, and the id check ignores any other
     * view.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            this.dismiss();
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
