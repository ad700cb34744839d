/*
 * Binds recently played games from the public list into icon-and-name cells inflated from
 * item_game_history. The caller fills list directly and notifies the adapter; no click handling is
 * set here.
 */
package com.telvilor.jztq.ui.adapter.fliter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.IveBeenPlayListBean;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of games (icon and name), as the recently played list gives them.
 */
public class GameHistoryAdapter extends RecyclerView.Adapter<GameHistoryAdapter.MyHolder> {

    public List<IveBeenPlayListBean.IveBeenPlayBean> list = new ArrayList<>();
    private Context mContext;

    public GameHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_history, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Only the name and the icon of each played game are shown.
        IveBeenPlayListBean.IveBeenPlayBean bean = list.get(position);
        holder.name.setText(bean.getGameName());
        // The icon url and the cell's ImageView go to ImageUtils.setImage with the adapter's
        // context.
        ImageUtils.setImage(mContext, bean.getGameIcon(), holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        /**
         * The two child views are looked up once per holder and reused whenever a row is rebound.
         */
        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
        }
    }
}
