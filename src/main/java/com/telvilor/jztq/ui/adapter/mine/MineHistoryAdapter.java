/*
 * Shows the cover, title and episode text of each HistoryListBean.HistoryBean in the list. When a
 * listener is set, a click hands on the view, the position and the bean itself. setList stores the
 * data without notifying, so the caller refreshes. Unlike CollectAdapter, every element is a real
 * bean; there are no ad slots or selection.
 */
package com.telvilor.jztq.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The mine tab's history row: cover, title and episode of each watched video.
 */
public class MineHistoryAdapter extends RecyclerView.Adapter<MineHistoryAdapter.MyHolder> {

    /**
     * A null element makes onBindViewHolder throw NullPointerException.
     */
    public List<HistoryListBean.HistoryBean> list = new ArrayList<>();
    /**
     * Needed only for image loading.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MineHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<HistoryListBean.HistoryBean> list) {
        // Null becomes an empty list. The caller's list is kept without copying.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_history, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        HistoryListBean.HistoryBean bean = list.get(position);
        holder.name.setText(bean.getSourceTitle());
        // The episode text is shown without any prefix.
        holder.content.setText(bean.getSourceEisodese());
        ImageUtils.setImage(mContext, bean.getSourceImg(), holder.img);
        // Rows bound before a listener is set get no click handler.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands on the bean captured at bind time, so the listener needs no lookup
                    // into the list.
                    mOnItemClickListener.onItemClick(v, position, bean);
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
        void onItemClick(View view, int position, HistoryListBean.HistoryBean bean);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView content;

        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
        }
    }
}
