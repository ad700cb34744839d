/*
 * Binds the tree inflated from R.layout.activity_miracast to an object holding its LinearLayout
 * root, three Buttons and a ListView. inflate creates the tree and passes its root to bind. bind
 * finds the four children by id and builds the binding only when all are present; otherwise it
 * throws with the resource name of the first missing one.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class ActivityMiracastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDiscover;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final ListView listDevices;

  /**
   * Private, so bind is the only path that builds an instance, and only after every argument has
   * been found.
   */
  private ActivityMiracastBinding(@NonNull LinearLayout rootView, @NonNull Button btnDiscover,
      @NonNull Button btnStart, @NonNull Button btnStop, @NonNull ListView listDevices) {
    this.rootView = rootView;
    this.btnDiscover = btnDiscover;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.listDevices = listDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiracastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiracastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams. Attaching is done separately, so bind always
    // receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.activity_miracast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiracastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order is btnDiscover, btnStart, btnStop, listDevices. If btnStart and
      // listDevices are both absent, the error names com.telvilor.jztq:id/btn_start.
      id = R.id.btn_discover;
      Button btnDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscover == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.list_devices;
      ListView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all four children
      // were found.
      return new ActivityMiracastBinding((LinearLayout) rootView, btnDiscover, btnStart, btnStop,
          listDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
