/*
 * Binds the splash fragment layout by inflating or wrapping a root FrameLayout and looking up its
 * six required child views once, keeping them as final fields. Both entry points end in bind.
 * inflate first inflates the layout detached and then attaches it by hand. bind fails at once when
 * any required child id is absent, so a binding never holds a missing view.
 */
package com.quatetia.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatetia.splash.R;

/**
 * Binding for fragment_splash.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView draggableImg;

  @NonNull
  public final TextView icTip;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final ImageView pressedImg;

  @NonNull
  public final TextView r18Tip;

  private FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull ImageView draggableImg, @NonNull TextView icTip, @NonNull ImageView openImg,
      @NonNull ImageView pressedImg, @NonNull TextView r18Tip) {
    this.rootView = rootView;
    this.button = button;
    this.draggableImg = draggableImg;
    this.icTip = icTip;
    this.openImg = openImg;
    this.pressedImg = pressedImg;
    this.r18Tip = r18Tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root rather than the parent, so bind
    // gets the right view; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the first missing view,
    // checked in the order below.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.draggableImg;
      ImageView draggableImg = ViewBindings.findChildViewById(rootView, id);
      if (draggableImg == null) {
        break missingId;
      }
      id = R.id.icTip;
      TextView icTip = ViewBindings.findChildViewById(rootView, id);
      if (icTip == null) {
        break missingId;
      }
      id = R.id.openImg;
      ImageView openImg = ViewBindings.findChildViewById(rootView, id);
      if (openImg == null) {
        break missingId;
      }
      id = R.id.pressedImg;
      ImageView pressedImg = ViewBindings.findChildViewById(rootView, id);
      if (pressedImg == null) {
        break missingId;
      }
      id = R.id.r18Tip;
      TextView r18Tip = ViewBindings.findChildViewById(rootView, id);
      if (r18Tip == null) {
        break missingId;
      }
      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentSplashBinding((FrameLayout) rootView, button, draggableImg, icTip,
          openImg, pressedImg, r18Tip);
    }
    // Turns the numeric id into its resource name for the message; a missing icTip, for example,
    // gives a name ending in id/icTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
