// Helper of the com.anythink.* stand-ins (no SDK class): one placement's load state, ready ads and shared listeners; callbacks go through the main looper.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ATAdSlot {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    private final List<ATAdInfo> ready = new ArrayList<>();
    private boolean loading;
    public ATAdRevenueListener revenueListener;
    public ATAdSourceStatusListener sourceListener;
    public Map<String, Object> localExtra = Collections.emptyMap();
    /** Held only: the stand-in ads offer no downloads and load one ad at a time. */
    public Object downloadListener, multipleLoadedListener;

    public ATAdSlot(String placementId) {
        this.placementId = placementId;
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** Requests one ad unless a request runs; with an ad ready, answers loaded without a new request. */
    public synchronized void load(Runnable loaded) {
        if (loading) {
            return;
        }
        if (!ready.isEmpty()) {
            post(loaded);
            return;
        }
        loading = true;
        ATSDK.log("load " + placementId);
        final ATAdInfo info = new ATAdInfo(placementId);
        post(() -> {
            ATAdSourceStatusListener source = sourceListener;
            if (source != null) {
                source.onAdSourceAttempt(info);
            }
            synchronized (this) {
                loading = false;
                ready.add(info);
            }
            if (source != null) {
                source.onAdSourceLoadFilled(info);
            }
            loaded.run();
        });
    }

    public synchronized ATAdStatusInfo status() {
        return new ATAdStatusInfo(loading, !ready.isEmpty());
    }

    public synchronized List<ATAdInfo> caches() {
        return new ArrayList<>(ready);
    }

    /** The next ready ad, left in the cache (null when none). */
    public synchronized ATAdInfo peek(ATShowConfig config) {
        if (ready.isEmpty()) {
            return null;
        }
        ATAdInfo info = ready.get(0);
        info.showConfig = config;
        return info;
    }

    /** Takes the next ready ad out of the cache for a show (null when none). */
    public synchronized ATAdInfo take(ATShowConfig config) {
        ATAdInfo info = peek(config);
        ready.remove(info);
        if (info != null) {
            ATSDK.log("show " + info);
        }
        return info;
    }

    public synchronized void remove(ATAdInfo info) {
        ready.remove(info);
    }

    public void paid(ATAdInfo info) {
        ATAdRevenueListener listener = revenueListener;
        if (listener != null) {
            listener.onAdRevenuePaid(info);
        }
    }

    public int extra(String key, int fallback) {
        Object value = localExtra.get(key);
        return value instanceof Integer ? (Integer) value : fallback;
    }

    public static AdError notReady() {
        return new AdError("-1", "no ad ready to show: load first");
    }

    /** The labelled placeholder that stands in for an ad's creative. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
