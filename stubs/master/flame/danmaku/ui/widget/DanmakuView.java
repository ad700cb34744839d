// Stand-in for DanmakuFlameMaster's DanmakuView (not served here): draws the comments added to it, each scrolling across from right to left on the freest line.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {
    /** Time a comment takes to cross the view. */
    private static final long CROSS_MILLIS = 8000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Comment> comments = new ArrayList<>();
    private long pausedAt = -1;
    private long pausedTotal;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    /** Adds a comment that starts at the right edge now. */
    public void addDanmaku(String text, int color) {
        comments.add(new Comment(text, color, clock()));
        postInvalidateOnAnimation();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void pause() {
        if (pausedAt < 0) {
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (pausedAt >= 0) {
            pausedTotal += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
            postInvalidateOnAnimation();
        }
    }

    /** Removes every comment, shown or waiting. */
    public void clear() {
        comments.clear();
        invalidate();
    }

    /** Drops the comments and stops the clock; resume() starts it again. */
    public void release() {
        clear();
        pause();
    }

    /** Comment time: stands still while paused. */
    private long clock() {
        return (pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis()) - pausedTotal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        int lines = Math.max(1, (int) (getHeight() / lineHeight));
        long now = clock();
        int width = getWidth();
        Iterator<Comment> it = comments.iterator();
        while (it.hasNext()) {
            Comment c = it.next();
            float textWidth = paint.measureText(c.text);
            float x = width - (now - c.start) * (width + textWidth) / CROSS_MILLIS;
            if (x + textWidth < 0) {
                it.remove();
                continue;
            }
            if (c.line < 0) {
                c.line = freestLine(lines, width);
            }
            paint.setColor(c.color);
            canvas.drawText(c.text, x, c.line * lineHeight - metrics.ascent, paint);
            c.right = x + textWidth;
        }
        if (!comments.isEmpty() && pausedAt < 0) {
            postInvalidateOnAnimation();
        }
    }

    /** The line whose last comment has moved furthest from the right edge. */
    private int freestLine(int lines, int width) {
        float[] tail = new float[lines];
        for (Comment c : comments) {
            if (c.line >= 0 && c.line < lines) {
                tail[c.line] = Math.max(tail[c.line], c.right);
            }
        }
        int best = 0;
        for (int i = 1; i < lines; i++) {
            if (tail[i] < tail[best]) {
                best = i;
            }
        }
        return best;
    }

    private static final class Comment {
        final String text;
        final int color;
        final long start;
        int line = -1;
        float right = Float.MAX_VALUE;

        Comment(String text, int color, long start) {
            this.text = text;
            this.color = color;
            this.start = start;
        }
    }
}
