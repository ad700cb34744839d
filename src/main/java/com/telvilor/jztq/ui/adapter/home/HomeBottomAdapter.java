/*
 * Renders home-page sections, each a VideoTopListBean, as a title, a nested three-column grid, a
 * more button and a native ad slot. Binding flattens all of a section's tag lists into one list
 * for that row's own HomeRecommendAdapter. Click, more and ad events go out through one
 * OnItemClickListener, tagged with the section's position; without a listener, rows show content
 * but ads are never requested. setAdsShow marks a section and rebinds it, and the bind step turns
 * that mark into a single ad request.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoHomeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lower sections of a home page. Each row is a VideoTopListBean: its title, every video of all
 * its tag lists in one three-column grid, a more button and a native ad slot that setAdsShow fills.
 */
public class HomeBottomAdapter extends RecyclerView.Adapter<HomeBottomAdapter.MyHolder> {

    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public HomeBottomAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    /**
     * Flags one section to show an ad and rebinds that row, which requests it.
     */
    public void setAdsShow(int position) {
        // The list is raw, so every entry must be a VideoTopListBean or the cast fails.
        VideoHomeListBean.VideoTopListBean videoTopListBean = (VideoHomeListBean.VideoTopListBean) list.get(position);
        videoTopListBean.setShowAds(true);
        notifyItemChanged(position);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        VideoHomeListBean.VideoTopListBean bean = (VideoHomeListBean.VideoTopListBean) list.get(position);
        holder.title1.setText(bean.getPosition());
        // A section with two tag lists of 3 and 4 videos gives one grid of 7, in tag order; a
        // section with a null tag list array gives an empty grid.
        List videos = new ArrayList();
        if (bean.getList() != null) {
            for (VideoHomeListBean.VideoListBean videoList : bean.getList()) {
                videos.addAll(videoList.getList());
            }
        }
        holder.homeRecommendAdapter.setList(videos);
        holder.homeRecommendAdapter.notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            holder.homeRecommendAdapter.setOnItemClickListener(new HomeRecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int itemPosition, String title) {
                    // getLayoutPosition is read at click time, so the reported section index
                    // follows later moves of the row.
                    mOnItemClickListener.onItemClick(view, holder.getLayoutPosition(), itemPosition, title);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener instead reports the position the row was bound at.
                    mOnItemClickListener.onMoreClick(v, position);
                }
            });
            // One request per flag, and only into an empty slot. The slot is tagged with the
            // section its ad was asked for; a holder bound to another section drops that ad.
            if (holder.adsView.getTag() != bean) {
                holder.adsView.removeAllViews();
            }
            if (bean.isShowAds() && holder.adsView.getChildCount() == 0) {
                bean.setShowAds(false);
                holder.adsView.setTag(bean);
                // addAdsView receives the bound position, not a layout position read later.
                mOnItemClickListener.addAdsView(holder.adsView, position);
            }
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
        void onItemClick(View view, int topPosition, int itemPosition, String title);

        void onMoreClick(View view, int topPosition);

        void addAdsView(ATNativeView adsView, int topPosition);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title1;
        RecyclerView hotRecyclerView;
        ATNativeView adsView;
        LinearLayout more;
        /**
         * Each holder owns its grid adapter, built once here and refilled on every bind.
         */
        private HomeRecommendAdapter homeRecommendAdapter;

        public MyHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.title1);
            hotRecyclerView = itemView.findViewById(R.id.hotRecyclerView);
            adsView = itemView.findViewById(R.id.adsView);
            more = itemView.findViewById(R.id.more);
            homeRecommendAdapter = new HomeRecommendAdapter(mContext);
            hotRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            hotRecyclerView.setAdapter(homeRecommendAdapter);
        }
    }
}
