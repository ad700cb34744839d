/*
 * Shows each reward tier's day range, gold amount and an upgrade label. The range and amount are
 * built as text from the bean's values. setList replaces the data without notifying, and rows
 * react to no clicks.
 */
package com.telvilor.jztq.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.RewardListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in reward tiers: the streak range in days and the gold it pays, plus the title upgrade
 * where the tier gives one.
 */
public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.MyHolder> {

    public List<RewardListBean.DataBean> list = new ArrayList<>();

    /**
     * The context is accepted but not stored.
     */
    public RewardAdapter(Context mContext) {
    }

    public void setList(List<RewardListBean.DataBean> list) {
        // Null becomes an empty list. Nothing is notified.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        RewardListBean.DataBean bean = list.get(position);
        String min = bean.getMinContinuousDays();
        String max = bean.getMaxContinuousDays();
        // A single-day tier such as min "7", max "7" shows "7天". Otherwise the range shows, as in
        // min "1", max "3" giving "1-3天". The null check keeps min.equals from throwing.
        holder.day.setText(min != null && min.equals(max) ? min + "天" : min + "-" + max + "天");
        // Example: a reward of 20 shows "20金币".
        holder.jinbi.setText(bean.getCoinReward() + "金币");
        // The label shows only for exactly "1". Writing "1".equals also handles a null
        // getIsUpgrade.
        holder.txt.setVisibility("1".equals(bean.getIsUpgrade()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView day;
        TextView jinbi;
        TextView txt;

        public MyHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            jinbi = itemView.findViewById(R.id.jinbi);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
