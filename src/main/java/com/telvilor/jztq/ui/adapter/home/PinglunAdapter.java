/*
 * Shows one row per entry in list, each row holding a header area and a vertical nested list
 * driven by PinglunItemAdapter. Binding does not read the row's entry. It gives the nested adapter
 * two empty strings, and because PinglunItemAdapter's bind reads nothing from its items, each row
 * shows two nested rows.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoHomeListBean;

import java.util.ArrayList;
import java.util.List;

public class PinglunAdapter extends RecyclerView.Adapter<PinglunAdapter.MyHolder> {

    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public PinglunAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    /**
     * Works only when the entry at position is a VideoHomeListBean.VideoTopListBean; otherwise the
     * cast throws ClassCastException. It sets that entry's ad flag and asks for that single row to
     * rebind.
     */
    public void setAdsShow(int position){
        VideoHomeListBean.VideoTopListBean videoTopListBean = (VideoHomeListBean.VideoTopListBean)list.get(position);
        videoTopListBean.setShowAds(true);
        notifyItemChanged(position);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pinlun, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // A new list is built on every bind; PinglunItemAdapter uses only its size of two, since
        // its count comes from list.size().
        List replies= new ArrayList();
        replies.add("");
        replies.add("");
        holder.pinglunItemAdapter.setList(replies);
        // The nested adapter belongs to this holder, so a full notify is needed each time the
        // holder is bound to a new row.
        holder.pinglunItemAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Row count comes from list, even though binding ignores each entry's content.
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
        void onItemClick(View view, int topPosition,int itemPosition,String json);

        void onTitleClick(View view,int position);

        void onMoreClick(View view,int topPosition);

        void addAdsView(RelativeLayout adsView,int topPosition);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name,time,content;
        ImageView like,talk;
        RecyclerView recyclerView;
        TextView open,colse;
        private LinearLayoutManager linearLayoutManager;
        private PinglunItemAdapter pinglunItemAdapter;




        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            like = itemView.findViewById(R.id.like);
            talk = itemView.findViewById(R.id.talk);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            open = itemView.findViewById(R.id.open);
            colse = itemView.findViewById(R.id.colse);
            // Each holder creates its nested list and adapter once here; binding only replaces the
            // nested adapter's list.
            linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false);
            pinglunItemAdapter = new PinglunItemAdapter(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(pinglunItemAdapter);




        }
    }
}
