/*
 * Shows each membership package with its name, days and gold price. The package at index selected
 * gets the gold background and the others the white one. setList resets the choice to the first
 * package. A click moves the choice, redraws all rows and reports the package id. The choice can
 * only change while a listener is set, because the click handler is attached only then.
 */
package com.telvilor.jztq.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.StoreListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership packages: name, days and gold price. The chosen one (the first until a click) is
 * highlighted; a click hands on its package id.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.MyHolder> {

    public List<StoreListBean.StoreBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted package. An index outside the list highlights nothing, for example
     * 0 when the list is empty.
     */
    private int selected;

    public StoreAdapter(Context mContext) {
    }

    public void setList(List<StoreListBean.StoreBean> list) {
        this.list = (list == null ? new ArrayList<>() : list);
        // Resets the choice to the first package, so an old index cannot point past a shorter
        // list. Nothing is notified.
        selected = 0;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        StoreListBean.StoreBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.time.setText(bean.getDays() + "天");
        holder.price.setText(bean.getGoldCoin() + "金币");
        // Background is set in both branches, so a recycled row never keeps an old highlight.
        holder.itemView.setBackgroundResource(position == selected ? R.drawable.radius_10_gold_bg : R.drawable.radius_10_white_bg);
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = position;
                    // A full refresh redraws both the old and the new highlighted rows.
                    notifyDataSetChanged();
                    // The selection is updated before the listener runs, so the listener sees the
                    // new highlight state.
                    mOnItemClickListener.onItemClick(v, position, bean.getId());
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
        void onItemClick(View view, int position, String id);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView price;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);
        }
    }
}
