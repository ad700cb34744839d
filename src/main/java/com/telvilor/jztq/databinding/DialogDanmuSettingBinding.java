/*
 * Binds the dialog_danmu_setting layout to typed fields: it inflates the layout or takes an
 * already inflated root, looks up three IndicatorSeekBar views and eight TextView views by
 * resource ID, and hands them to a private constructor that stores each one in a final field.
 * Control runs from inflate to bind to the constructor, so every instance has all eleven child
 * views and a ConstraintLayout root. If any lookup fails, bind throws instead of returning a
 * partial binding, and names the first ID it could not find.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;
import com.telvilor.jztq.view.seekbar.IndicatorSeekBar;

public final class DialogDanmuSettingBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, which narrows the ViewBinding return type
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once in the constructor, and only bind calls the
     * constructor, after every lookup has returned non-null, so callers can use these fields
     * without null checks.
     */
    @NonNull
    public final IndicatorSeekBar seekBarAlpha;

    @NonNull
    public final IndicatorSeekBar seekBarLine;

    @NonNull
    public final IndicatorSeekBar seekBarSpeed;

    @NonNull
    public final TextView tvAlphaResult;

    @NonNull
    public final TextView tvAlphaTitle;

    @NonNull
    public final TextView tvAreaResult;

    @NonNull
    public final TextView tvAreaTitle;

    @NonNull
    public final TextView tvFull;

    @NonNull
    public final TextView tvSimple;

    @NonNull
    public final TextView tvSpeedResult;

    @NonNull
    public final TextView tvSpeedTitle;

    /**
     * Private, so bind is the only way to build an instance; it stores its arguments without
     * checking them.
     */
    private DialogDanmuSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull IndicatorSeekBar seekBarAlpha, @NonNull IndicatorSeekBar seekBarLine,
            @NonNull IndicatorSeekBar seekBarSpeed, @NonNull TextView tvAlphaResult,
            @NonNull TextView tvAlphaTitle, @NonNull TextView tvAreaResult,
            @NonNull TextView tvAreaTitle, @NonNull TextView tvFull, @NonNull TextView tvSimple,
            @NonNull TextView tvSpeedResult, @NonNull TextView tvSpeedTitle) {
        this.rootView = rootView;
        this.seekBarAlpha = seekBarAlpha;
        this.seekBarLine = seekBarLine;
        this.seekBarSpeed = seekBarSpeed;
        this.tvAlphaResult = tvAlphaResult;
        this.tvAlphaTitle = tvAlphaTitle;
        this.tvAreaResult = tvAreaResult;
        this.tvAreaTitle = tvAreaTitle;
        this.tvFull = tvFull;
        this.tvSimple = tvSimple;
        this.tvSpeedResult = tvSpeedResult;
        this.tvSpeedTitle = tvSpeedTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root takes no layout params from a
     * container, and the caller places getRoot() itself.
     */
    @NonNull
    public static DialogDanmuSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDanmuSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; adding happens below only when asked, so the view is
        // never added twice.
        View root = inflater.inflate(R.layout.dialog_danmu_setting, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout; rootView itself must be a ConstraintLayout,
     * because the constructor call at the end casts it.
     */
    @NonNull
    public static DialogDanmuSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        // Example: if tv_alpha_result is absent, id holds R.id.tv_alpha_result when the break
        // runs, the lookups from tv_alpha_title onward are skipped, and the exception names that
        // entry.
        missingId: {
            id = R.id.seek_bar_alpha;
            IndicatorSeekBar seekBarAlpha = ViewBindings.findChildViewById(rootView, id);
            if (seekBarAlpha == null) {
                break missingId;
            }

            id = R.id.seek_bar_line;
            IndicatorSeekBar seekBarLine = ViewBindings.findChildViewById(rootView, id);
            if (seekBarLine == null) {
                break missingId;
            }

            id = R.id.seek_bar_speed;
            IndicatorSeekBar seekBarSpeed = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSpeed == null) {
                break missingId;
            }

            id = R.id.tv_alpha_result;
            TextView tvAlphaResult = ViewBindings.findChildViewById(rootView, id);
            if (tvAlphaResult == null) {
                break missingId;
            }

            id = R.id.tv_alpha_title;
            TextView tvAlphaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlphaTitle == null) {
                break missingId;
            }

            id = R.id.tv_area_result;
            TextView tvAreaResult = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaResult == null) {
                break missingId;
            }

            id = R.id.tv_area_title;
            TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaTitle == null) {
                break missingId;
            }

            id = R.id.tv_full;
            TextView tvFull = ViewBindings.findChildViewById(rootView, id);
            if (tvFull == null) {
                break missingId;
            }

            id = R.id.tv_simple;
            TextView tvSimple = ViewBindings.findChildViewById(rootView, id);
            if (tvSimple == null) {
                break missingId;
            }

            id = R.id.tv_speed_result;
            TextView tvSpeedResult = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedResult == null) {
                break missingId;
            }

            id = R.id.tv_speed_title;
            TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTitle == null) {
                break missingId;
            }

            return new DialogDanmuSettingBinding((ConstraintLayout) rootView, seekBarAlpha,
                    seekBarLine, seekBarSpeed, tvAlphaResult, tvAlphaTitle, tvAreaResult,
                    tvAreaTitle, tvFull, tvSimple, tvSpeedResult, tvSpeedTitle);
        }
        // getResourceName turns the numeric ID into a package:type/entry string, so the message
        // shows the view's ID name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
