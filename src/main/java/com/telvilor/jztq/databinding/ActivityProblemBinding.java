/*
 * Holds typed references to the CoordinatorLayout root of R.layout.activity_problem and two of its
 * children, a RelativeLayout and a RecyclerView. inflate builds the tree and calls bind, which
 * requires both ids. If either is missing, bind throws a NullPointerException naming the first one
 * absent. A successful binding keeps the same views for its lifetime.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class ActivityProblemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as RelativeLayout, so a view with this id but of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout adsView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityProblemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout adsView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. When attaching is asked for,
    // parent.addView is used, so parent must be non-null.
    View root = inflater.inflate(R.layout.activity_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // adsView is checked first. If both views are missing, the message names only
      // "com.telvilor.jztq:id/adsView".
      id = R.id.adsView;
      RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must also be a CoordinatorLayout for the
      // cast to pass.
      return new ActivityProblemBinding((CoordinatorLayout) rootView, adsView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
