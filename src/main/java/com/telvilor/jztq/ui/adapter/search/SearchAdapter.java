/*
 * Shows a list of strings in order, each with a 1-based number and a badge background chosen by
 * index. A tap hands the position and the string to the listener. setList replaces the list
 * without notifying, and the constructor ignores its Context.
 */
package com.telvilor.jztq.ui.adapter.search;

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
 * Hot search keywords with their place; the first three get the pink badge. A click hands on the
 * keyword.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyHolder> {

    /**
     * Kept by reference and public, so outside changes show here once the RecyclerView is
     * refreshed.
     */
    public List<String> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public SearchAdapter(Context mContext) {
    }

    public void setList(List<String> list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        String title = list.get(position);
        // The shown number is position + 1, so index 0 reads "1". Indices 0 to 2 get the pink
        // badge and 3 onward the blue one; the background is set on every bind, so a recycled view
        // never keeps the wrong colour.
        holder.count.setText(String.valueOf(position + 1));
        holder.count.setBackgroundResource(position < 3 ? R.mipmap.search_rank_pink_bg : R.mipmap.search_rank_blue_bg);
        holder.txt.setText(title);
        // With no listener set at bind time, the row gets no click handler.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position, title);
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
        /**
         * title is the string at position, as captured when the row was bound.
         */
        void onItemClick(View view, int position, String title);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView count;
        TextView txt;

        public MyHolder(View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.count);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
