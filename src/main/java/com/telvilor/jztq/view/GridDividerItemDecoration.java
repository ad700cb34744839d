package com.telvilor.jztq.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one colour between the cells of a grid with spanCount columns: a vertical line between
 * neighbours in a row and a horizontal line between rows, none along the outer edge.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    private final int spanCount;
    private final Paint paint = new Paint();

    /**
     * dividerWidth is in pixels.
     */
    public GridDividerItemDecoration(int dividerWidth, int color, int spanCount) {
        this.dividerWidth = dividerWidth;
        this.spanCount = spanCount;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Every item is taken to fill one span, so the column follows from the position alone.
        int column = position % spanCount;
        // Each cell gives up the same share of the gaps, so all columns keep one width.
        outRect.left = column * dividerWidth / spanCount;
        // E.g. width 9 and 3 columns: left/right are 0/6, 3/3 and 6/0, so each gap between
        // neighbours is 9.
        outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount;
        // The first row has no top gap; each later row leaves dividerWidth above it for the line.
        outRect.top = position >= spanCount ? dividerWidth : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            boolean lastColumn = position % spanCount == spanCount - 1;
            // The line above a cell also spans the vertical gap to its right, so the crossings are
            // filled.
            int right = lastColumn ? child.getRight() : child.getRight() + dividerWidth;
            if (!lastColumn) {
                c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            }
            if (position >= spanCount) {
                c.drawRect(child.getLeft(), child.getTop() - dividerWidth, right, child.getTop(), paint);
            }
        }
    }
}
