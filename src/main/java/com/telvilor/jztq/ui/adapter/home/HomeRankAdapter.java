/*
 * Fills one inflated cell per element of the public list, which callers fill directly. Each bind
 * casts the element to VideoHomeListBean.VideoBean, numbers the cell from the position, loads the
 * cover through ImageUtils and, if a listener is set, attaches a click handler. That handler
 * reports the view, the position and the title. The listener has to be in place before rows are
 * bound, because it is only checked during binding.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoHomeListBean;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal rank strip: place number, cover and title of each VideoHomeListBean.VideoBean. A
 * click hands on the title as the search keyword.
 */
public class HomeRankAdapter extends RecyclerView.Adapter<HomeRankAdapter.MyHolder> {

    /**
     * Raw list that callers fill or replace directly, since there is no setter, and must then
     * refresh themselves. Every element must be a VideoHomeListBean.VideoBean, or the cast in
     * onBindViewHolder throws ClassCastException.
     */
    public List list = new ArrayList<>();
    /**
     * Kept only to pass to ImageUtils when loading covers.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public HomeRankAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_rank, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        VideoHomeListBean.VideoBean bean = (VideoHomeListBean.VideoBean) list.get(position);
        // The place is one-based: position 0 shows "1" and position 9 shows "10". String.valueOf
        // keeps setText from taking the int as a resource id.
        holder.count.setText(String.valueOf(position + 1));
        holder.name.setText(bean.getTitle());
        ImageUtils.setImage(mContext, bean.getImageUrl(), holder.img);
        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound. The title goes to
                    // the listener instead of the bean.
                    mOnItemClickListener.onItemClick(v, position, bean.getTitle());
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
        void onItemClick(View view, int position, String title);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView count;
        ImageView img;
        TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.count);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
        }
    }
}
