/*
 * Shows each string in the single TextView of a layout fixed at construction. The public
 * constructor uses item_video_level, and the protected one lets a subclass supply another layout.
 * A tap reports only the bind-time position, so the receiver reads the label from list itself.
 * setList does not notify.
 */
package com.telvilor.jztq.ui.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of episode labels; a click reports the 0-based index.
 */
public class SearchLevelAdapter extends RecyclerView.Adapter<SearchLevelAdapter.MyHolder> {

    public List<String> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Every holder is inflated from this one layout, since the adapter has a single view type.
     */
    private final int layout;

    public SearchLevelAdapter(Context mContext) {
        this(R.layout.item_video_level);
    }

    /**
     * The given layout must contain a TextView with id txt; otherwise txt is null and
     * onBindViewHolder throws NullPointerException.
     */
    protected SearchLevelAdapter(int layout) {
        this.layout = layout;
    }

    public void setList(List<String> list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.txt.setText(list.get(position));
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
