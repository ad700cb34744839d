/*
 * Binds game entries from the public list into icon-and-name cells inflated from item_game_new.
 * The caller fills list directly and notifies the adapter. No click handling is set here, so a tap
 * on a cell does nothing within this adapter.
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
import com.telvilor.jztq.bean.GameHomeListBean;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of games (icon and name) of the game hub.
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.MyHolder> {

    public List<GameHomeListBean.GameBean> list = new ArrayList<>();
    private Context mContext;

    public GameAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_new, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // position indexes list directly, so the list must not change between getItemCount and
        // binding without a notify.
        GameHomeListBean.GameBean bean = list.get(position);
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
         * The two child views are looked up once per holder and reused on every rebind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
        }
    }
}
