/*
 * Gives typed access to the LinearLayout root of R.layout.activity_r18_tip and five children:
 * three TextViews and two ImageViews. inflate creates the tree without having the inflater attach
 * it, optionally adds it to a parent, then calls bind. bind looks up each child by id and either
 * returns a binding with every field set or throws naming the first absent id.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class ActivityR18TipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView back;

  /**
   * Typed as TextView, not Button. A layout that uses a Button for this id still binds, because
   * Button extends TextView.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView title;

  /**
   * Receives the views in lookup order and only stores them. It does no checks of its own.
   */
  private ActivityR18TipBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull ImageView back, @NonNull TextView button, @NonNull ImageView select,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.back = back;
    this.button = button;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR18TipBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form of inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR18TipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_r18_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR18TipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in the order agreement, back, button, select, title. If back and title are both
      // absent, only "com.telvilor.jztq:id/back" is reported.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five views are non-null at this point. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityR18TipBinding((LinearLayout) rootView, agreement, back, button, select,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
