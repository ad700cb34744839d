/*
 * Binds the dialog_king_kong_zone layout, rooted in a RelativeLayout, to seven children: three
 * TextView fields (adCount, close and title), an ImageView bg, two RelativeLayout fields (button1
 * and mainLayout) and an ATNativeView nativeView. inflate builds the views and calls bind. bind
 * checks each ID in field order and builds the binding only once all seven are found; otherwise it
 * throws and names the first missing ID.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;

public final class DialogKingKongZoneBinding implements ViewBinding {
    /**
     * The root, button1 and mainLayout all have the RelativeLayout type, but a root passed to bind
     * must itself be a RelativeLayout; containing such children is not enough.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView adCount;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final RelativeLayout button1;

    @NonNull
    public final TextView close;

    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * The layout must declare an ATNativeView at R.id.nativeView; dialog_edit binds the same ID
     * with the same type.
     */
    @NonNull
    public final ATNativeView nativeView;

    @NonNull
    public final TextView title;

    private DialogKingKongZoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView adCount,
            @NonNull ImageView bg, @NonNull RelativeLayout button1, @NonNull TextView close,
            @NonNull RelativeLayout mainLayout, @NonNull ATNativeView nativeView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.adCount = adCount;
        this.bg = bg;
        this.button1 = button1;
        this.close = close;
        this.mainLayout = mainLayout;
        this.nativeView = nativeView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogKingKongZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogKingKongZoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; the single addView call below does
        // the attaching, and only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_king_kong_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogKingKongZoneBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        // Example: if only main_layout were missing, adCount, bg, button1 and close resolve, id
        // stays R.id.main_layout, nativeView and title are skipped, and the message names
        // main_layout.
        missingId: {
            id = R.id.ad_count;
            TextView adCount = ViewBindings.findChildViewById(rootView, id);
            if (adCount == null) {
                break missingId;
            }

            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.button1;
            RelativeLayout button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.close;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.main_layout;
            RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.nativeView;
            ATNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
            if (nativeView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogKingKongZoneBinding((RelativeLayout) rootView, adCount, bg, button1,
                    close, mainLayout, nativeView, title);
        }
        // Reached only through a break, since the block ends in a return; id is definitely
        // assigned here because each break follows an assignment to it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
