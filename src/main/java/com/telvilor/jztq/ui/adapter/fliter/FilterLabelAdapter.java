/*
 * Shows one row of filter chips and tracks the single chosen chip by its index. The row's items
 * are raw objects whose class depends on type, and value() reads from them the text that is both
 * shown and reported; the caller sets type to match the list before binding. A click moves the
 * choice, redraws the whole row and reports the chip's value to the listener.
 */
package com.telvilor.jztq.ui.adapter.fliter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.SelectLabelListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of filter chips. type says what the row holds: 0 pages, 1 classes, 3 areas, 4 years.
 * pos is the chosen chip; a click chooses it and hands on the value the filter request sends (the
 * page title, class title, area or year).
 */
public class FilterLabelAdapter extends RecyclerView.Adapter<FilterLabelAdapter.MyHolder> {

    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private int type;
    /**
     * Index of the chosen chip; it starts at 0, so the first chip is highlighted until setPos or a
     * click changes it.
     */
    private int pos;

    public FilterLabelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Does not notify; the caller refreshes.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Any type other than 0, 1 and 3 is read as a year, so an item of another class in that case
     * fails the cast.
     */
    private String value(int position) {
        Object item = list.get(position);
        if (type == 0) {
            return ((SelectLabelListBean.PageBean) item).getTitle();
        } else if (type == 1) {
            return ((SelectLabelListBean.ClassBean) item).getClassTitle();
        } else if (type == 3) {
            return ((SelectLabelListBean.AddressBean) item).getAddress();
        }
        return ((SelectLabelListBean.YearBean) item).getYear();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ranking_label, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        String value = value(position);
        holder.txt.setText(value);
        // Only the chip at pos gets the highlighted background and main colour; every other chip
        // is reset, which matters because holders are reused.
        if (position == pos) {
            holder.txt.setBackgroundResource(R.drawable.radius_100_pink2_bg2);
            holder.txt.setTextColor(mContext.getColor(R.color.main));
        } else {
            holder.txt.setBackgroundResource(R.drawable.radius_100_white_apha0a_bg);
            holder.txt.setTextColor(mContext.getColor(R.color.black9));
        }
        // Without a listener, chips cannot be chosen by touch.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = position;
                    // Rebinding every chip clears the old highlight; the listener then runs with
                    // the new pos already set.
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(v, position, value);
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
        void onItemClick(View view, int position, String value);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt;

        public MyHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
