/*
 * Shows a strip of plain string tabs with one highlighted by index; HomeTopAdapter uses it for
 * each section's sub-categories. The highlighted index is held in page. setPage sets it from
 * outside, and a tab tap sets it from inside and then rebinds all rows. The selected tab gets its
 * own background, the main color and bold text, and the others get the plain style.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTitleAdapter extends RecyclerView.Adapter<HomeTitleAdapter.MyHolder> {

    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Selected tab index, 0 by default; each bound position is compared with it.
     */
    private int page;

    public HomeTitleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    /**
     * Only stores the index; the caller must notify the adapter for the highlight to move, as
     * HomeTopAdapter does right after calling it.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_hot_title, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Entries must be Strings; any other type throws at this cast.
        String s = (String)list.get(position);
        holder.txt.setText(s);
        if (position == page){
            holder.txt.setBackgroundResource(R.drawable.radius_100_pink2_bg2);
            holder.txt.setTextColor(mContext.getColor(R.color.main));
            // Both branches set background, color and typeface, so a recycled holder never keeps
            // the style of its previous position.
            holder.txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }else {
            holder.txt.setBackgroundResource(R.drawable.radius_100_white_apha0a_bg);
            holder.txt.setTextColor(mContext.getColor(R.color.black9));
            holder.txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // page is updated and the redraw requested before the callback, so the
                    // listener runs with the new selection already stored.
                    page = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(v,position);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onViewRecycled(MyHolder holder) {
        super.onViewRecycled(holder);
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
