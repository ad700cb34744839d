/*
 * Carries the bar and its whole-number progress to a listener; both fields are fixed at
 * construction.
 */
package com.telvilor.jztq.view.seekbar;

/**
 * The state handed to OnSeekChangeListener.onSeeking.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;

    public SeekParams(IndicatorSeekBar seekBar, int progress) {
        this.seekBar = seekBar;
        this.progress = progress;
    }
}
