/*
 * Shows one cell for each TaskListBean.TaskDayBean with the day number. Signed days get the main
 * background with white text; the rest get a pale background with dark text. When a listener is
 * set, a click reports the view, the position and the day number. setList stores data without
 * notifying.
 */
package com.telvilor.jztq.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.TaskListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The month's sign-in calendar: one cell per day, marked when signed. A click hands on the day
 * of the month.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.MyHolder> {

    public List<TaskListBean.TaskDayBean> list = new ArrayList<>();
    /**
     * Used for colour lookups.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public TaskAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<TaskListBean.TaskDayBean> list) {
        // Null becomes an empty list, so the calendar shows no cells. Nothing is notified.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        TaskListBean.TaskDayBean bean = list.get(position);
        // String.valueOf keeps setText from reading the int day as a resource id; day 5 shows "5".
        holder.day.setText(String.valueOf(bean.getDay()));
        // Background and text colour are set in both branches, so recycled cells do not keep the
        // signed look.
        if (bean.isSigned()) {
            holder.day.setBackgroundResource(R.drawable.radius_5_main_bg);
            holder.day.setTextColor(mContext.getColor(R.color.white));
        } else {
            holder.day.setBackgroundResource(R.drawable.radius_5_white_apha0a_bg);
            holder.day.setTextColor(mContext.getColor(R.color.black3));
        }
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands on the day number, not the list index; position 0 may hold day 1.
                    mOnItemClickListener.onItemClick(v, position, bean.getDay());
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
        void onItemClick(View view, int position, int date);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView day;

        public MyHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
        }
    }
}
