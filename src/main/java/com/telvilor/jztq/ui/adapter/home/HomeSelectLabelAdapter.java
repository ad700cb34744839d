/*
 * Shows a row of label chips built from SourceListBean.SourceBean items, marking one as selected
 * and showing a lock icon on locked ones. The selected index lives in page, which starts at 0.
 * Tapping any chip stores its position there and rebinds every row so the highlight moves. Locked
 * chips send lock taps to onUnlockClick, while taps on the chip itself go to onItemClick after the
 * selection changes.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.SourceListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectLabelAdapter extends RecyclerView.Adapter<HomeSelectLabelAdapter.MyHolder> {

    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the selected chip; it defaults to 0 and only a chip tap changes it.
     */
    private int page;

    public HomeSelectLabelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_select_label, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        SourceListBean.SourceBean bean = (SourceListBean.SourceBean) list.get(position);

        boolean unlocked = bean.isUnlocked();
        // The first label is always treated as unlocked, whatever its bean says, so it never shows
        // the lock.
        if (position == 0){
            unlocked = true;
        }
        // The title is shown with a fixed suffix appended.
        holder.txt.setText(bean.getTitle()+"动漫");
        if (unlocked){
            holder.lock.setVisibility(View.GONE);
            // Only an unlocked label can show as selected; a locked one takes the unselected style.
            if (position == page){
                holder.txt.setBackgroundResource(R.drawable.radius_100_main_bg);
                holder.txt.setTextColor(mContext.getColor(R.color.white));
            }else {
                holder.txt.setBackgroundResource(R.drawable.radius_100_black_bg);
                holder.txt.setTextColor(mContext.getColor(R.color.white_aphabf));
            }
        }else {
            holder.lock.setVisibility(View.VISIBLE);
            holder.txt.setBackgroundResource(R.drawable.radius_100_black_bg);
            holder.txt.setTextColor(mContext.getColor(R.color.white_aphabf));
            // The lock gets its listener only while the chip is locked. On unlocked chips the lock
            // is GONE, so a listener left on a recycled holder cannot be reached.
            holder.lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onUnlockClick(v,position);
                    }
                }
            });

        }
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is stored before the callback runs. A locked chip can also be
                    // chosen here: tapping index 3 while it is locked sets page to 3, and after
                    // the rebind no chip shows the selected style until page points at an unlocked
                    // one again.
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
        void onUnlockClick(View view, int position);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt;
        View lock;


        public MyHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            lock = itemView.findViewById(R.id.lock);
        }
    }
}
