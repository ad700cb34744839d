/*
 * Shows a list of sections. Each row holds a title, a horizontal tab strip driven by
 * HomeTitleAdapter, a three-column grid driven by HomeRecommendAdapter, a more button and a native
 * ad slot. Binding a row fills the tabs from the videoTag of each sub-list, resets the selection
 * to the first tab and fills the grid from that first sub-list. A tab tap swaps the grid to the
 * matching sub-list. Grid taps, more taps and ad requests go out through OnItemClickListener.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoHomeListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeTopAdapter extends RecyclerView.Adapter<HomeTopAdapter.MyHolder> {

    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public HomeTopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    /**
     * The row's entry must be a VideoTopListBean. Setting the flag alone does nothing:
     * notifyItemChanged makes the row rebind, and onBindViewHolder then hands the listener the
     * empty ad slot.
     */
    public void setAdsShow(int position){
        VideoHomeListBean.VideoTopListBean videoTopListBean = (VideoHomeListBean.VideoTopListBean)list.get(position);
        videoTopListBean.setShowAds(true);
        notifyItemChanged(position);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_top, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        VideoHomeListBean.VideoTopListBean bean = (VideoHomeListBean.VideoTopListBean) list.get(position);


        holder.title1.setText(bean.getPosition());

        // Collects one tab label per sub-list, in the same order, so tab index i maps to
        // bean.getList().get(i).
        List videoTags=new ArrayList();
        for (int i = 0; i < bean.getList().size(); i++) {
            videoTags.add(bean.getList().get(i).getVideoTag());
        }
        holder.homeHotTitleAdapter.setList(videoTags);
        // Each rebind starts again at the first tab, so a tab chosen before the row scrolled off
        // is not kept.
        holder.homeHotTitleAdapter.setPage(0);
        holder.homeHotTitleAdapter.notifyDataSetChanged();
        // Assumes at least one sub-list; an empty bean.getList() throws IndexOutOfBoundsException
        // here.
        holder.homeRecommendAdapter.setList(bean.getList().get(0).getList());
        holder.homeRecommendAdapter.notifyDataSetChanged();
        // Tab, grid, more and ad handling are all wired only when a listener is set, so without
        // one the row shows data but no ad is ever requested.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器

            holder.homeHotTitleAdapter.setOnItemClickListener(new HomeTitleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    mOnItemClickListener.onTitleClick(view,pos);
                    // Example: with tabs A, B and C, tapping C gives pos 2 and the grid shows the
                    // items of bean.getList().get(2). HomeTitleAdapter has already moved its own
                    // highlight before calling here.
                    holder.homeRecommendAdapter.setList(bean.getList().get(pos).getList());
                    holder.homeRecommendAdapter.notifyDataSetChanged();

                }
            });

            holder.homeRecommendAdapter.setOnItemClickListener(new HomeRecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int itemPosition, String title) {
                    // getLayoutPosition is read at tap time, so the section index reflects where
                    // the row is now; the more button below uses the position captured at bind.
                    mOnItemClickListener.onItemClick(view,holder.getLayoutPosition(),itemPosition,title);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onMoreClick(v,position);

                }
            });
            // An ad is requested at most once per flag. The flag is cleared before the callback,
            // and only an empty slot triggers a request, so rebinding a row that already holds an
            // ad adds nothing. The slot is tagged with the section its ad was asked for; a holder
            // bound to another section drops that ad.
            if (holder.adsView.getTag() != bean) {
                holder.adsView.removeAllViews();
            }
            if (bean.isShowAds()){
                if (holder.adsView.getChildCount() == 0){
                    bean.setShowAds(false);
                    holder.adsView.setTag(bean);
                    // Passes the bind-time position as the section index and hands the listener
                    // the ATNativeView itself to put an ad into.
                    mOnItemClickListener.addAdsView(holder.adsView,position);
                }
            }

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
        void onItemClick(View view, int topPosition,int itemPosition,String title);

        void onTitleClick(View view,int position);

        void onMoreClick(View view,int topPosition);

        void addAdsView(ATNativeView adsView,int topPosition);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView title1;
        RecyclerView hotTitleLabel;
        RecyclerView hotRecyclerView;
        private HomeTitleAdapter homeHotTitleAdapter;
        private LinearLayoutManager linearLayoutManager;
        private GridLayoutManager gridLayoutManager;
        private HomeRecommendAdapter homeRecommendAdapter;
        ATNativeView adsView;
        LinearLayout more;


        /**
         * Each holder builds its own tab strip and grid adapters once. Binding only swaps their
         * lists, so these nested adapters are reused across sections.
         */
        public MyHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.title1);
            hotTitleLabel = itemView.findViewById(R.id.hotTitleLabel);
            hotRecyclerView = itemView.findViewById(R.id.hotRecyclerView);
            adsView = itemView.findViewById(R.id.adsView);
            more = itemView.findViewById(R.id.more);
            linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,false);
            homeHotTitleAdapter = new HomeTitleAdapter(mContext);
            hotTitleLabel.setLayoutManager(linearLayoutManager);
            hotTitleLabel.setAdapter(homeHotTitleAdapter);

            gridLayoutManager = new GridLayoutManager(mContext, 3,GridLayoutManager.VERTICAL,false);
            homeRecommendAdapter = new HomeRecommendAdapter(mContext);
            hotRecyclerView.setLayoutManager(gridLayoutManager);
            hotRecyclerView.setAdapter(homeRecommendAdapter);




        }
    }
}
