/*
 * Binds the dialog_edit layout to typed fields under a CoordinatorLayout root: close and sure
 * Button fields, seven ImageView fields color1 to color7, an EditText content, an ATNativeView
 * nativeView and a TextView title. inflate creates the view tree and passes it to bind. bind looks
 * up each ID in a fixed order and calls the private constructor only after all of them are found,
 * so a finished binding always has all twelve children. If a child is missing, bind throws a
 * NullPointerException that names the first absent ID.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;

public final class DialogEditBinding implements ViewBinding {
    /**
     * Private root; getRoot returns it typed as CoordinatorLayout, the same type that bind casts
     * the given view to.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button close;

    /**
     * color1 through color7 are seven separate ImageView fields, not an array, so code that
     * handles them together must name each one.
     */
    @NonNull
    public final ImageView color1;

    @NonNull
    public final ImageView color2;

    @NonNull
    public final ImageView color3;

    @NonNull
    public final ImageView color4;

    @NonNull
    public final ImageView color5;

    @NonNull
    public final ImageView color6;

    @NonNull
    public final ImageView color7;

    @NonNull
    public final EditText content;

    /**
     * Typed as ATNativeView, so dialog_edit must declare that class under R.id.nativeView; a plain
     * View with that ID would fail the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final ATNativeView nativeView;

    @NonNull
    public final Button sure;

    @NonNull
    public final TextView title;

    private DialogEditBinding(@NonNull CoordinatorLayout rootView, @NonNull Button close,
            @NonNull ImageView color1, @NonNull ImageView color2, @NonNull ImageView color3,
            @NonNull ImageView color4, @NonNull ImageView color5, @NonNull ImageView color6,
            @NonNull ImageView color7, @NonNull EditText content, @NonNull ATNativeView nativeView,
            @NonNull Button sure, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.color7 = color7;
        this.content = content;
        this.nativeView = nativeView;
        this.sure = sure;
        this.title = title;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment; the caller decides where getRoot() goes.
     */
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params; attach is false here, so the
        // addView below is the only place the view can be added.
        View root = inflater.inflate(R.layout.dialog_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the CoordinatorLayout root of dialog_edit; a root of another type passes
     * every lookup but fails the cast at the end.
     */
    @NonNull
    public static DialogEditBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        // Example: if every view is present except sure, the checks pass through nativeView, id
        // becomes R.id.sure, the break skips title, and the message ends in id/sure.
        missingId: {
            id = R.id.close;
            Button close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.color1;
            ImageView color1 = ViewBindings.findChildViewById(rootView, id);
            if (color1 == null) {
                break missingId;
            }

            id = R.id.color2;
            ImageView color2 = ViewBindings.findChildViewById(rootView, id);
            if (color2 == null) {
                break missingId;
            }

            id = R.id.color3;
            ImageView color3 = ViewBindings.findChildViewById(rootView, id);
            if (color3 == null) {
                break missingId;
            }

            id = R.id.color4;
            ImageView color4 = ViewBindings.findChildViewById(rootView, id);
            if (color4 == null) {
                break missingId;
            }

            id = R.id.color5;
            ImageView color5 = ViewBindings.findChildViewById(rootView, id);
            if (color5 == null) {
                break missingId;
            }

            id = R.id.color6;
            ImageView color6 = ViewBindings.findChildViewById(rootView, id);
            if (color6 == null) {
                break missingId;
            }

            id = R.id.color7;
            ImageView color7 = ViewBindings.findChildViewById(rootView, id);
            if (color7 == null) {
                break missingId;
            }

            id = R.id.content;
            EditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.nativeView;
            ATNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
            if (nativeView == null) {
                break missingId;
            }

            id = R.id.sure;
            Button sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogEditBinding((CoordinatorLayout) rootView, close, color1, color2,
                    color3, color4, color5, color6, color7, content, nativeView, sure, title);
        }
        // The message is built only on failure, so the resource name lookup adds nothing to the
        // normal path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
