/*
 * Wraps the fragment_home_item1 layout, whose binding exposes only the LinearLayout root and no
 * child views. inflate loads the layout and bind merely checks and casts the root.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilor.jztq.R;

public final class FragmentHomeItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentHomeItem1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeItem1Binding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected here by parameter
    // name instead of with the missing-view message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a LinearLayout.
    return new FragmentHomeItem1Binding((LinearLayout) rootView);
  }
}
