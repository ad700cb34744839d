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
 * Grid cells of a home section: cover and title of each VideoHomeListBean.VideoBean. A click hands
 * on the title, which becomes the search keyword.
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.MyHolder> {

    /**
     * Raw list: every element must be a VideoHomeListBean.VideoBean, or the cast in
     * onBindViewHolder throws ClassCastException.
     */
    public List list = new ArrayList<>();
    /**
     * Used only for image loading.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public HomeRecommendAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        // A null argument becomes an empty list, so getItemCount returns 0 instead of throwing.
        // The caller's list is kept as is, not copied, and no notify is sent.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_reaommend, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        VideoHomeListBean.VideoBean bean = (VideoHomeListBean.VideoBean) list.get(position);
        holder.name.setText(bean.getTitle());
        ImageUtils.setImage(mContext, bean.getImageUrl(), holder.img);
        // A listener set after this row is bound only takes effect once the row binds again.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler hands on only the title, not the whole bean.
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
        ImageView img;
        TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
        }
    }
}
