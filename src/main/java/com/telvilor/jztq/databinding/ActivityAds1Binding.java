/*
 * Wraps the activity_ads1 layout: a RelativeLayout root holding a LinearLayout named button and an
 * ImageView named start. Both inflate overloads end in bind, which looks up both views under the
 * root. If either is missing, bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class ActivityAds1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView start;

  private ActivityAds1Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout button,
      @NonNull ImageView start) {
    this.rootView = rootView;
    this.button = button;
    this.start = start;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAds1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAds1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply LayoutParams, while
    // the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_ads1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAds1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // The lookups run button then start, so if both are missing only button is reported.
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded, and the unchecked cast assumes the
      // layout root is a RelativeLayout.
      return new ActivityAds1Binding((RelativeLayout) rootView, button, start);
    }
    // getResourceName returns the "package:type/name" form, e.g. "com.telvilor.jztq:id/start", which
    // keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
