/*
 * Lists episode labels and tints the one whose index equals page with the main colour, and the
 * rest white. setList and setPage only store values. The caller must refresh afterwards for the
 * new highlight or data to show. When a listener is set, a click reports the clicked index.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode list of one source; page is the playing episode, shown highlighted.
 */
public class SelectEpisodeAdapter2 extends RecyclerView.Adapter<SelectEpisodeAdapter2.MyHolder> {

    public List<VideoDetailsBean.VideoDetailsListBean> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index compared with each row's position. It starts at 0, so the first episode is highlighted
     * until setPage is called. A value outside the list highlights nothing.
     */
    private int page;

    public SelectEpisodeAdapter2(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<VideoDetailsBean.VideoDetailsListBean> list) {
        // Null becomes an empty list. The given list is stored without copying and nothing is
        // notified.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    /**
     * Does not notify; the caller refreshes.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_episode2, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.txt.setText(list.get(position).getNumber());
        // Example: page 2 tints the third row main and all others white. Context.getColor(int)
        // needs API level 23 or higher.
        holder.txt.setTextColor(mContext.getColor(position == page ? R.color.main : R.color.white));
        // No handler is attached when the listener is unset at bind time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the index is reported; the listener looks up the episode in the list
                    // itself.
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 通过接口设置条目点击事件的监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt;

        public MyHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
