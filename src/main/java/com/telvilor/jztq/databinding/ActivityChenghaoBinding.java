/*
 * Wraps the activity_chenghao layout and exposes only its CoordinatorLayout root. With no child
 * fields, bind does no id lookups.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilor.jztq.R;

public final class ActivityChenghaoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityChenghaoBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChenghaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChenghaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams. Attaching waits for
    // addView so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_chenghao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChenghaoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The unchecked cast assumes the root element of the layout is a CoordinatorLayout, and any
    // other root type throws ClassCastException here.
    return new ActivityChenghaoBinding((CoordinatorLayout) rootView);
  }
}
