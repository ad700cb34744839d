package com.telvilor.jztq.view.seekbar;

public interface OnSeekChangeListener {
    /**
     * The progress changed under the user's finger.
     */
    void onSeeking(SeekParams seekParams);

    /**
     * Called on touch down, before the first onSeeking of the drag.
     */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
