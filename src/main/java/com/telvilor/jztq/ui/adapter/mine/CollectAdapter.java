/*
 * Binds a list of HistoryListBean.HistoryBean rows in which null entries stand for ad slots.
 * getItemViewType sends those slots to an empty RelativeLayout that the listener fills through
 * addAdsView. Each bean's select flag holds the selection. toggleSelection and setAllSelected
 * change it, keep allSelected in step and report it through isAllSelect. In edit mode the select
 * icon shows and row clicks go to onItemClickSelect instead of onItemClick. The caller sets the
 * type to choose how the episode text reads.
 */
package com.telvilor.jztq.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites ("0") or history ("1") rows, with a selection mark in edit mode. A null entry is a
 * banner ad row.
 */
public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADS = 1;

    /**
     * May mix HistoryListBean.HistoryBean entries with nulls. Each null becomes an ad row, and any
     * other element type fails the casts.
     */
    public List list = new ArrayList<>();
    /**
     * Only toggleSelection and setAllSelected update this. setList and addList leave it unchanged.
     */
    public boolean allSelected;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private boolean isEdit;
    /**
     * "1" adds a prefix to the episode text; any other value, including the default "0", shows it
     * bare.
     */
    private String type = "0";

    public CollectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        // Null becomes an empty list. The reference is kept without copying and no notify is sent.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    public void addList(List list) {
        if (list != null) {
            // Appends to the stored list, which may be the caller's own list passed to setList. No
            // notify is sent, so the caller refreshes.
            this.list.addAll(list);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEdit(boolean edit) {
        // A full refresh is needed because every row shows or hides its select icon.
        this.isEdit = edit;
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // position must hold a bean, not an ad slot. A null there makes bean.isSelect() throw
        // NullPointerException.
        HistoryListBean.HistoryBean bean = (HistoryListBean.HistoryBean) list.get(position);
        bean.setSelect(!bean.isSelect());
        notifyItemChanged(position);
        // Assume all are selected, then let any unselected bean clear the flag, skipping nulls.
        // Example: [A selected, null, B unselected] gives false, and toggling B then gives true. A
        // list with only nulls gives true.
        allSelected = true;
        for (Object item : list) {
            if (item != null && !((HistoryListBean.HistoryBean) item).isSelect()) {
                allSelected = false;
            }
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.isAllSelect(allSelected);
        }
    }

    public void setAllSelected(boolean selected) {
        // Sets every non-null bean to the same state. The following full refresh redraws every
        // icon, and the listener hears the new state.
        allSelected = selected;
        for (Object item : list) {
            if (item != null) {
                ((HistoryListBean.HistoryBean) item).setSelect(selected);
            }
        }
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.isAllSelect(selected);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) == null ? TYPE_ADS : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows get a full-width, wrap-height container built in code. The listener later puts
        // the ad inside it.
        if (viewType == TYPE_ADS) {
            RelativeLayout adsView = new RelativeLayout(parent.getContext());
            adsView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new AdsHolder(adsView);
        }
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof AdsHolder) {
            RelativeLayout adsView = ((AdsHolder) viewHolder).adsView;
            // Only an empty container is passed on, so a recycled ad container keeps the view it
            // already holds.
            if (mOnItemClickListener != null && adsView.getChildCount() == 0) {
                mOnItemClickListener.addAdsView(adsView, position);
            }
            return;
        }
        MyHolder holder = (MyHolder) viewHolder;
        HistoryListBean.HistoryBean bean = (HistoryListBean.HistoryBean) list.get(position);
        holder.name.setText(bean.getSourceTitle());
        // With type "1", episode "5" shows as "观看至5" ("watched up to 5"); other types show "5".
        holder.content.setText(type.equals("1") ? "观看至" + bean.getSourceEisodese() : bean.getSourceEisodese());
        ImageUtils.setImage(mContext, bean.getSourceImg(), holder.img);
        // The icon is GONE outside edit mode, so it takes no space.
        holder.select.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.select.setImageResource(bean.isSelect() ? R.mipmap.ic_tip_select : R.mipmap.ic_tip_select_false);
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isEdit is read at click time, not at bind time, so a click follows the
                    // current mode.
                    if (isEdit) {
                        mOnItemClickListener.onItemClickSelect(v, position);
                    } else {
                        mOnItemClickListener.onItemClick(v, position, bean);
                    }
                }
            });
            // The icon always reports a selection click; outside edit mode it is hidden and cannot
            // be tapped.
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClickSelect(v, position);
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

        void onItemClickSelect(View view, int position);

        void isAllSelect(boolean isAllSelect);

        void addAdsView(RelativeLayout adsView, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView content;
        ImageView select;

        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            select = itemView.findViewById(R.id.select);
        }
    }

    class AdsHolder extends RecyclerView.ViewHolder {
        RelativeLayout adsView;

        public AdsHolder(RelativeLayout itemView) {
            super(itemView);
            adsView = itemView;
        }
    }
}
