/*
 * Binds the dialog_gender layout, whose root is a LinearLayout, to four TextView fields: cancel,
 * close, name1 and name2. inflate builds the views and hands the root to bind. bind finds each
 * child by ID in that order and builds the binding only when all four exist; otherwise it throws
 * with the first missing ID.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class DialogGenderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * close is a TextView here, while other bindings in this package type a view with the same ID
     * name as a Button or a LinearLayout; each binding casts to its own layout's type.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView close;

    @NonNull
    public final TextView name1;

    @NonNull
    public final TextView name2;

    private DialogGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull TextView close, @NonNull TextView name1, @NonNull TextView name2) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.name1 = name1;
        this.name2 = name2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent; the view is added after inflation and before
     * bind, so bind sees it already in the hierarchy.
     */
    @NonNull
    public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGenderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        // Example: if name1 is absent, cancel and close are found, id becomes R.id.name1, name2 is
        // never looked up, and the exception names name1.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.close;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.name1;
            TextView name1 = ViewBindings.findChildViewById(rootView, id);
            if (name1 == null) {
                break missingId;
            }

            id = R.id.name2;
            TextView name2 = ViewBindings.findChildViewById(rootView, id);
            if (name2 == null) {
                break missingId;
            }

            return new DialogGenderBinding((LinearLayout) rootView, cancel, close, name1, name2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
