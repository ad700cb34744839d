/*
 * Wraps the view_banner layout, whose root is a LinearLayout, and resolves four child views by id.
 * inflate creates the tree and passes it to bind, which either returns a fully populated binding
 * or throws an exception naming the first id it could not find.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  /**
   * Despite its name, this is a RelativeLayout child found by R.id.rootView; the layout's actual
   * root is rootLayout, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ViewBannerBinding(@NonNull LinearLayout rootLayout, @NonNull TextView content,
      @NonNull ImageView img, @NonNull TextView name, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.img = img;
    this.name = name;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the banner's own LinearLayout; the optional
    // parent only supplies layout params, and addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      // Example: if img is absent, content is found first, id is then set to R.id.img, this check
      // breaks out, and the exception names img while name and rootView are never searched.
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 because the parameter already uses rootView; the two variables refer to
      // different views.
      RelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // The cast requires the banner's top element to be a LinearLayout.
      return new ViewBannerBinding((LinearLayout) rootView, content, img, name, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
