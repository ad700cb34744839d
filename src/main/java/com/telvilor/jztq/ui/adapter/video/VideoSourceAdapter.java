/*
 * Lists the play-source beans of a video, each row showing getSource. A tap reports only the
 * position, so the caller looks the bean up in list. setList replaces the list without notifying,
 * and the constructor ignores its Context.
 */
package com.telvilor.jztq.ui.adapter.video;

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
 * The play sources ("线路") of a video, by name; a click reports the source index.
 */
public class VideoSourceAdapter extends RecyclerView.Adapter<VideoSourceAdapter.MyHolder> {

    /**
     * Kept by reference and public, so changes made outside show here once the RecyclerView is
     * refreshed.
     */
    public List<VideoDetailsBean.DataSourcesListBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public VideoSourceAdapter(Context mContext) {
    }

    public void setList(List<VideoDetailsBean.DataSourcesListBean> list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_source, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Each entry must be non-null, or this throws NullPointerException. A null source leaves
        // the text empty.
        holder.txt.setText(list.get(position).getSource());
        // Rows bound before setOnItemClickListener get no click handler.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
