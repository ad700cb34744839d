/*
 * Shows a list of HtmlDataBean.HtmlDataListBean entries, one card each, with name, detail link,
 * actors, type, update status and a cover image. The caller passes the list with setList and then
 * notifies the adapter itself, because setList only swaps the reference. Taps reach the screen
 * through OnItemClickListener, which must be set before rows are bound, since the click handler is
 * attached only during binding.
 */
package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HtmlDataBean;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectAdapter extends RecyclerView.Adapter<HomeSelectAdapter.MyHolder> {

    /**
     * Raw list of HtmlDataListBean items; onBindViewHolder casts each entry, so any other type
     * throws ClassCastException at bind time.
     */
    public List list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;


    public HomeSelectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List list) {
        // A null argument becomes an empty list, so getItemCount returns 0 rather than throwing. A
        // non-null list is kept by reference, so later changes to it show up after the next
        // notify.
        this.list = (list == null ? new ArrayList<>() : list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_select, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        HtmlDataBean.HtmlDataListBean bean = (HtmlDataBean.HtmlDataListBean) list.get(position);
        holder.name.setText(bean.getName());
        holder.url.setText(bean.getDetail_link());
        // bean.getInfo() must be non-null here; the actors string is shown after a fixed label
        // prefix.
        holder.performer.setText("主演："+bean.getInfo().getActors());
        holder.type.setText(bean.getInfo().getType());
        holder.level.setText(bean.getInfo().getUpdate_status());

        ImageUtils.setImage(mContext,bean.getImg_url(),holder.img);

        // Rows bound while no listener is set get no click handler, and they only get one if they
        // are bound again.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, together with the
                    // bound item.
                    mOnItemClickListener.onItemClick(v, position, bean);

                }
            });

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
        void onItemClick(View view, int position, HtmlDataBean.HtmlDataListBean htmlDataListBean);
        void onGoUrl(HtmlDataBean.HtmlDataListBean htmlDataListBean);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView url;
        TextView button;
        TextView performer;
        TextView type;
        TextView level;
        LinearLayout gourl;
        private ImageView img;


        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            url = itemView.findViewById(R.id.url);
            button = itemView.findViewById(R.id.button);
            performer = itemView.findViewById(R.id.performer);
            type = itemView.findViewById(R.id.type);
            level = itemView.findViewById(R.id.level);
            gourl = itemView.findViewById(R.id.gourl);
        }
    }
}
