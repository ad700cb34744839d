package com.telvilor.jztq.utils;

import android.app.Activity;

/**
 * Download helper of the update dialog, bound to the activity that shows the dialog.
 */
public class DownloadAppUtils {
    /**
     * Fixed at construction; a helper always serves the one activity it was made with.
     */
    private final Activity activity;

    public DownloadAppUtils(Activity activity) {
        this.activity = activity;
    }
}
