/*
 * Shows one page of labels from a longer list, driven by two pieces of state: page and the
 * highlighted absolute index. Both setters only store the value. getItemCount and onBindViewHolder
 * both read page, so the caller must set it and then refresh. The bind step turns the local row
 * into an absolute index, styles the highlight, and sends a tap to more or onItemClick.
 */
package com.telvilor.jztq.ui.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode labels in pages of 30: page p shows entries p*30 to p*30+29, and position is the
 * highlighted (playing) entry. Clicks report the absolute index; the last cell of a page that has
 * more entries after it reports through more.
 */
public class VideoLevelAdapter extends RecyclerView.Adapter<VideoLevelAdapter.MyHolder> {
    public static final int PAGE_SIZE = 30;

    public List<String> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * A zero-based page number, 0 until setPage is called.
     */
    private int page;
    /**
     * An absolute list index, not an index within the page. It starts at 0, so the first entry is
     * highlighted until setPosition is called.
     */
    private int position;

    public VideoLevelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<String> list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    /**
     * Does not notify; the caller refreshes.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_level, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int pos) {
        // For example, page 2 and row 5 give index 65.
        final int index = page * PAGE_SIZE + pos;
        holder.txt.setText(list.get(index));
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // highlight.
        if (index == position) {
            holder.txt.setBackgroundResource(R.drawable.radius_5_main_bg);
            holder.txt.setTextColor(mContext.getColor(R.color.white));
        } else {
            holder.txt.setBackgroundResource(R.drawable.radius_5_white_apha0a_bg);
            holder.txt.setTextColor(mContext.getColor(R.color.black9));
        }
        if (mOnItemClickListener != null) {
            // True only for row 29 when entries remain after it. With 75 entries on page 1, index
            // 59 is below 74, so more is called. With exactly 60 entries, index 59 is the last
            // one, so onItemClick is called. A short last page never reaches row 29.
            final boolean isMore = pos == PAGE_SIZE - 1 && index < list.size() - 1;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMore) {
                        mOnItemClickListener.more(v, index);
                    } else {
                        mOnItemClickListener.onItemClick(v, index);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // rest is the number of entries from the start of the page onward. min caps it at 30 and
        // max floors it at 0 when page is past the end. With 75 entries, page 2 gives 15 and page
        // 3 gives 0.
        int rest = list.size() - page * PAGE_SIZE;
        return Math.max(0, Math.min(PAGE_SIZE, rest));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 通过接口设置条目点击事件的监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Receives the absolute index of the last cell on the page, not the index of the next
         * page.
         */
        void more(View view, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt;

        public MyHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
