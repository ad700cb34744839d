package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page dots under the banner. It gets the banner pager's padded list [last, items…, first] and
 * its raw page index, so the two padding copies get no dot and a padding page lights the dot of
 * the item it copies.
 */
public class DropAdapter extends RecyclerView.Adapter<DropAdapter.MyHolder> {

    public List list = new ArrayList<>();
    private int page;

    public DropAdapter(Context mContext) {
    }

    public void setList(List list) {
        this.list = (list == null ? new ArrayList<>() : list);
    }

    /**
     * The pager's raw position; rebinds the dots.
     */
    public void setPage(int page) {
        this.page = page;
        // Rebinds every dot, since both the old and the new dot change.
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_drop, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        int items = getItemCount();
        // Pager index 0 copies the last item and index size-1 the first.
        int current = page == 0 ? items - 1 : (page > items ? 0 : page - 1);
        holder.img.setImageResource(position == current ? R.drawable.ic_drop_true : R.drawable.ic_drop_false);
    }

    @Override
    public int getItemCount() {
        // The two padding copies get no dot, so 5 entries give 3 dots. Fewer than 3 entries give
        // none.
        return list.size() > 2 ? list.size() - 2 : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
