/*
 * Draws a track filled up to a round thumb, with a dot per stop, all sized in dp from the screen
 * density. A touch x goes through valueAt, which clamps it to the track and, with stops, rounds it
 * to the nearest one; seekTo then stores it, redraws and reports. A gesture reports
 * onStartTrackingTouch on down, onSeeking as the whole value changes, and onStopTrackingTouch on
 * up or cancel; setProgress changes the value from code.
 */
package com.telvilor.jztq.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from 0 to 100. With the layout attribute isb_ticks_count n of 2 or more it has n evenly spaced stops and the thumb snaps to them, so a
 * drag only ever reports stop values; without it every whole value can be picked.
 */
public class IndicatorSeekBar extends View {
    /**
     * The unfilled track and the dots ahead of the thumb use TRACK_COLOR; progress, passed dots
     * and the thumb use PROGRESS_COLOR.
     */
    private static final int TRACK_COLOR = 0xFFDDDDDD;
    private static final int PROGRESS_COLOR = 0xFFFF4081;

    private final float min = 0;
    private final float max = 100;
    /**
     * A float, so without stops a drag stores fractional values while the listener only sees
     * rounded ones.
     */
    private float progress;
    private final int ticksCount;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener onSeekChangeListener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The attribute is parsed as a float and cast, so "4.7" gives 4; a missing or unreadable
        // value gives 0, which means no stops.
        ticksCount = (int) attr(attrs, "isb_ticks_count", 0);
    }

    /**
     * The layout's isb_* attributes are read by name: the app's R.styleable ids are not the ids
     * the resource table gives its attributes.
     */
    private static float attr(AttributeSet attrs, String name, float defValue) {
        if (attrs == null) return defValue;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // The first attribute with this name wins, matched by name alone.
            if (name.equals(attrs.getAttributeName(i))) {
                try {
                    return Float.parseFloat(attrs.getAttributeValue(i));
                } catch (NumberFormatException e) {
                    return defValue;
                }
            }
        }
        return defValue;
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return onSeekChangeListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.onSeekChangeListener = listener;
    }

    /**
     * Moves the thumb without telling the listener.
     */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackStart() {
        // Starting one thumb radius inside the padding keeps the whole thumb visible at 0 and at
        // 100.
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        // At least 1, so valueAt never divides by zero before the view has a width.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    /**
     * The value under x, on a stop when the bar has stops.
     */
    private float valueAt(float x) {
        float fraction = Math.max(0, Math.min(1, (x - trackStart()) / trackWidth()));
        float value = min + fraction * (max - min);
        if (ticksCount >= 2) {
            float step = (max - min) / (ticksCount - 1);
            // Example with 5 stops: step is 25; a touch 40% along gives 40, 40 / 25 = 1.6 rounds
            // to 2, so the value is 50.
            value = min + Math.round((value - min) / step) * step;
        }
        return clamp(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the thumb's diameter plus padding; resolveSize lets an exact parent size
        // win and caps the height at an at-most limit.
        int height = (int) (2 * thumbRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = trackStart();
        float end = start + trackWidth();
        // Progress maps linearly onto the track: 50 on a 200 px track puts the thumb 100 px past
        // start.
        float thumbX = max == min ? start : start + (progress - min) / (max - min) * trackWidth();
        paint.setStrokeWidth(2 * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(start, cy, end, cy, paint);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawLine(start, cy, thumbX, cy, paint);
        for (int i = 0; ticksCount >= 2 && i < ticksCount; i++) {
            float x = start + i * trackWidth() / (ticksCount - 1);
            paint.setColor(x <= thumbX ? PROGRESS_COLOR : TRACK_COLOR);
            canvas.drawCircle(x, cy, 3 * density, paint);
        }
        paint.setColor(PROGRESS_COLOR);
        canvas.drawCircle(thumbX, cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means this view gets no more events of that gesture.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag over.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekChangeListener != null) onSeekChangeListener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift position is applied first, so onStopTrackingTouch sees the final value.
                seekTo(event.getX());
                if (onSeekChangeListener != null) onSeekChangeListener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Reports only when the whole value changes.
     */
    private void seekTo(float x) {
        float value = valueAt(x);
        // Moves inside the same whole number, e.g. 40.2 to 40.4, are neither stored nor reported.
        if (Math.round(value) == Math.round(progress)) return;
        progress = value;
        invalidate();
        if (onSeekChangeListener != null) {
            onSeekChangeListener.onSeeking(new SeekParams(this, Math.round(progress)));
        }
    }
}
