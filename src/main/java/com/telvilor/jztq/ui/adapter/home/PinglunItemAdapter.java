/*
 * Inflates one nested row layout per list entry inside each PinglunAdapter row. Only the list's
 * size is used: getItemCount returns it, and binding leaves the inflated views as the layout
 * defines them. setList keeps the caller's list by reference and does not notify, so
 * PinglunAdapter calls notifyDataSetChanged itself after each setList.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;

import java.util.ArrayList;
import java.util.List;

public class PinglunItemAdapter extends RecyclerView.Adapter<PinglunItemAdapter.MyHolder> {

    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public PinglunItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        // A null list becomes empty, which gives zero nested rows.
        this.list = (list == null ? new ArrayList<>() : list);
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_item_pinlun, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // For PinglunAdapter's two-entry list this returns 2.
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
        TextView name,content;
        ImageView like,talk;




        public MyHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder; an id missing from the layout yields null here,
            // and nothing fails until that field is used.
            img = itemView.findViewById(R.id.img);
            like = itemView.findViewById(R.id.like);
            talk = itemView.findViewById(R.id.talk);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);

        }
    }
}
