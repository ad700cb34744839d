/*
 * Shows each question's title and answer text in a two-text row. setList replaces the data without
 * notifying, and rows react to no clicks.
 */
package com.telvilor.jztq.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ProblemListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Frequently asked questions: each question with its answer.
 */
public class ProblemAdapter extends RecyclerView.Adapter<ProblemAdapter.MyHolder> {

    public List<ProblemListBean.ProblemBean> list = new ArrayList<>();

    /**
     * The context is accepted but not stored.
     */
    public ProblemAdapter(Context mContext) {
    }

    public void setList(List<ProblemListBean.ProblemBean> list) {
        // Null becomes an empty list, so getItemCount returns 0 instead of throwing. Nothing is
        // notified.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_problem, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        ProblemListBean.ProblemBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // Title and answer are bound on every bind, so recycled rows never keep old text.
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
        }
    }
}
