/*
 * Wraps the activity_bind_phone layout: a CoordinatorLayout root holding a Button, an EditText
 * named code and two TextViews named getCode and phone. bind looks them up in the order button,
 * code, getCode, phone. It either returns a binding with all four or throws a NullPointerException
 * naming the first absent id.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView getCode;

  /**
   * phone is declared as a TextView, so only TextView methods are reachable through this field
   * without a further cast, even though code next to it is an EditText.
   */
  @NonNull
  public final TextView phone;

  private ActivityBindPhoneBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull EditText code, @NonNull TextView getCode, @NonNull TextView phone) {
    this.rootView = rootView;
    this.button = button;
    this.code = code;
    this.getCode = getCode;
    this.phone = phone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view detached, so it must be placed somewhere, for example
    // by passing getRoot to setContentView, before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Trace: with button and code present but getCode absent, id is R.id.getCode at the break,
      // and phone is never searched.
      id = R.id.getCode;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // All four views were found by this point, so none of the NonNull fields is null.
      return new ActivityBindPhoneBinding((CoordinatorLayout) rootView, button, code, getCode,
          phone);
    }
    // This reports the first missing view by resource name, e.g. "com.telvilor.jztq:id/phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
