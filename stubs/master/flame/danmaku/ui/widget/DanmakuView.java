// Stand-in for DanmakuFlameMaster's DanmakuView (not served here): scrolls the comments given to it from right to left, a line each, drawn as plain Canvas text.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This view draws as soon as a comment is added, with no prepare or start call as
 * DanmakuFlameMaster's view needs; lines, speed, transparency and merging are set on the view
 * here, where that library sets them on its DanmakuContext.
 */
public class DanmakuView extends View {
    /** Time a comment takes to cross the view at speed factor 1. */
    private static final long CROSS_MS = 6000;

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maximumLines = 12;
    private float speedFactor = 1.2f;
    private int alpha = 255;
    private boolean duplicateMerging;
    /** The view's own clock (ms), which stands still while paused. */
    private long base = SystemClock.uptimeMillis(), pausedAt;
    private boolean paused;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    /** Starts the text at the right edge on the first line that has room; with none it is dropped. */
    public void addDanmaku(String text, int color) {
        long now = clock();
        int lines = Math.max(1, Math.min(maximumLines, (int) (getHeight() / lineHeight())));
        if (duplicateMerging) {
            for (Item i : items) {
                if (i.text.equals(text) && i.x(now) + i.width >= 0) return;
            }
        }
        for (int line = 0; line < lines; line++) {
            Item last = null;
            for (Item i : items) {
                if (i.line == line && (last == null || i.start > last.start)) last = i;
            }
            if (last == null || last.x(now) + last.width + lineHeight() <= getWidth()) {
                items.add(new Item(text, color, line, now, paint.measureText(text)));
                invalidate();
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = clock();
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item i = it.next();
            float x = i.x(now);
            if (x + i.width < 0) {
                it.remove();
                continue;
            }
            paint.setColor(i.color);
            paint.setAlpha(alpha);
            canvas.drawText(i.text, x, lineHeight() * (i.line + 1) - paint.descent(), paint);
        }
        if (!paused && !items.isEmpty()) postInvalidateOnAnimation();
    }

    public void setMaximumLines(int lines) {
        maximumLines = lines;
    }

    /** 0 (invisible) to 1 (opaque). */
    public void setDanmakuTransparency(float opacity) {
        alpha = Math.round(opacity * 255);
        invalidate();
    }

    /** Larger is slower: the crossing time is multiplied by it. */
    public void setScrollSpeedFactor(float factor) {
        speedFactor = factor;
    }

    /** When on, a text already on the screen is not added again. */
    public void setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void pause() {
        if (!paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            base += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public void clear() {
        items.clear();
        invalidate();
    }

    public void release() {
        clear();
        pause();
    }

    private long clock() {
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - base;
    }

    private float lineHeight() {
        return paint.getTextSize() * 1.3f;
    }

    private final class Item {
        final String text;
        final int color, line;
        final long start;
        final float width;

        Item(String text, int color, int line, long start, float width) {
            this.text = text;
            this.color = color;
            this.line = line;
            this.start = start;
            this.width = width;
        }

        /** The left edge: every text moves a view's width in the crossing time, so none catches up. */
        float x(long now) {
            return getWidth() - (now - start) * getWidth() / (CROSS_MS * speedFactor);
        }
    }
}
