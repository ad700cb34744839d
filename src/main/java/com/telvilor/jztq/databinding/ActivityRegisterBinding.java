/*
 * Gives typed access to R.layout.activity_register: a CoordinatorLayout root with two ImageViews,
 * a Button, three EditTexts and a TextView. inflate builds the tree and hands its root to bind.
 * bind finds the seven children by id in order, then either creates the binding or throws a
 * NullPointerException with the resource name of the first missing id.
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

import com.telvilor.jztq.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button button;

  /**
   * code, password and phone are EditText fields, so callers can read their input through getText.
   * Each view in the layout must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText code;

  /**
   * A TextView field found by R.id.getCode; it is not an accessor method.
   */
  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView select;

  private ActivityRegisterBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull Button button, @NonNull EditText code, @NonNull TextView getCode,
      @NonNull EditText password, @NonNull EditText phone, @NonNull ImageView select) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.code = code;
    this.getCode = getCode;
    this.password = password;
    this.phone = phone;
    this.select = select;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, parent.addView throws NullPointerException
   * before bind runs.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is back, button, code, getCode, password, phone, select. If code and phone are
      // both missing, the error names com.telvilor.jztq:id/code.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.getCode;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise this cast throws ClassCastException after
      // all seven views were found.
      return new ActivityRegisterBinding((CoordinatorLayout) rootView, back, button, code, getCode,
          password, phone, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
