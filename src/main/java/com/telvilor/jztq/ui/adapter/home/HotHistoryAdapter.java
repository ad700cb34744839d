/*
 * Shows a list of text labels, each tappable, with an optional delete icon on every row.
 * setShowDelete switches the icon for all rows at once. Like setList, it only stores the value, so
 * the caller must notify the adapter afterwards. Label taps and delete taps both report the row
 * position and its text through OnItemClickListener.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;

import java.util.ArrayList;
import java.util.List;

public class HotHistoryAdapter extends RecyclerView.Adapter<HotHistoryAdapter.MyHolder> {

    public List<String> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by all rows: true shows the delete icon on every row and false hides it on every row;
     * it defaults to false.
     */
    private boolean showDelete;

    public HotHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<String> list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_history_label, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final String txt = list.get(position);
        holder.txt.setText(txt);
        // Visibility is set in both branches, so a recycled holder does not keep its previous
        // setting.
        if (showDelete) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        // Both click handlers are attached only when a listener is set at bind time.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnItemClickListener.onItemClick(v, position, txt);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Reports the position and text captured when the row was bound.
                        mOnItemClickListener.onDeleteClick(view, position, txt);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed to setList, and is 0 when null was passed.
        return list.size();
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
        void onItemClick(View view, int position, String txt);

        void onDeleteClick(View view, int position, String txt);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView delete;


        public MyHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
