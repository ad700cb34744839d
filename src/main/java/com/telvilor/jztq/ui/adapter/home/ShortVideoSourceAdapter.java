package com.telvilor.jztq.ui.adapter.home;

import android.content.Context;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.adapter.video.SearchLevelAdapter;

/**
 * Source names of the short-video page, a row each; a click reports the index.
 */
public class ShortVideoSourceAdapter extends SearchLevelAdapter {

    /**
     * The context is not used; only the row layout differs from SearchLevelAdapter.
     */
    public ShortVideoSourceAdapter(Context mContext) {
        super(R.layout.item_short_video_source);
    }
}
