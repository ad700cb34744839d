/*
 * Shows a cover and title for each RecommentListBean.RecommentBean. When a listener is set, a
 * click hands on the whole bean. There is no setter: callers change the public list directly and
 * refresh themselves.
 */
package com.telvilor.jztq.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.RecommentListBean;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended videos (cover and title) under the favourites and on the details page.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyHolder> {

    /**
     * Public and without a setter; callers replace or fill it and then notify.
     */
    public List<RecommentListBean.RecommentBean> list = new ArrayList<>();
    /**
     * Used only by ImageUtils for the covers.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public RecommendAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reaommend, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        RecommentListBean.RecommentBean bean = list.get(position);
        holder.name.setText(bean.getTitle());
        // Every bind loads the image again, so a recycled cell shows its own cover.
        ImageUtils.setImage(mContext, bean.getImageUrl(), holder.img);
        // A listener set after binding only applies once the row binds again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean, not just an id, reaches the listener, which can open the video
                    // straight from it.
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

    public interface OnItemClickListener {
        void onItemClick(View view, int position, RecommentListBean.RecommentBean bean);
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
