/*
 * Binds one list that mixes native ad slots and ranked SelectBean rows. getItemViewType sorts each
 * entry by whether it is null, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder branches on the holder's class. Ad slots are filled by the host through
 * addAdsView, and row taps go to onItemClick. setList and addList only change the list and never
 * notify, so the caller must refresh the RecyclerView afterwards.
 */
package com.telvilor.jztq.ui.adapter.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.SelectListBean;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranked rows: place, cover and title of each SelectBean. A null entry is a native ad row; the
 * place counts the real rows only.
 */
public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADS = 1;

    /**
     * A raw List, so it can hold null entries next to the beans. Every non-null entry must be a
     * SelectListBean.SelectBean, or the cast in onBindViewHolder throws ClassCastException.
     */
    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public RankingAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        // A null argument becomes an empty list, so get and size never meet null. A non-null list
        // is kept by reference, not copied.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    public void addList(List list) {
        // Appends in place to whatever list setList stored. A null argument throws
        // NullPointerException from addAll, unlike setList.
        this.list.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) == null ? TYPE_ADS : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADS) {
            return new AdsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ad_native, parent, false));
        }
        return new MyHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof AdsHolder) {
            ATNativeView adsView = ((AdsHolder) viewHolder).adsView;
            // An ad is asked for only while the view is empty, so a recycled AdsHolder that
            // already shows an ad keeps it. Without a listener the slot stays blank.
            if (mOnItemClickListener != null && adsView.getChildCount() == 0) {
                mOnItemClickListener.addAdsView(adsView, position);
            }
            return;
        }
        MyHolder holder = (MyHolder) viewHolder;
        SelectListBean.SelectBean bean = (SelectListBean.SelectBean) list.get(position);
        // Counts the non-null entries from index 0 through position inclusive, so ad rows take no
        // place. For example, [A, null, B] at position 2 gives place 2. Each bind walks from the
        // start, so the cost grows with position.
        int place = 0;
        for (int i = 0; i <= position; i++) {
            if (list.get(i) != null) {
                place++;
            }
        }
        holder.count.setText(String.valueOf(place));
        holder.name.setText(bean.getTitle());
        ImageUtils.setImage(mContext, bean.getImageUrl(), holder.img);
        // Rows only get a click handler if the listener was set before they were bound. The
        // handler keeps the position and bean of this bind.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        void onItemClick(View view, int position, SelectListBean.SelectBean bean);

        /**
         * Receives the still-empty ATNativeView of a null entry, together with that entry's
         * adapter position.
         */
        void addAdsView(ATNativeView adsView, int position);
    }

    /**
     * Holds the views of a ranked row: count shows the place, img the cover, name the title.
     */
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

    class AdsHolder extends RecyclerView.ViewHolder {
        ATNativeView adsView;

        public AdsHolder(View itemView) {
            super(itemView);
            adsView = itemView.findViewById(R.id.adsView);
        }
    }
}
