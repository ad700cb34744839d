/*
 * Wraps the activity_ads6 layout: a RelativeLayout root with a LinearLayout named adsTop, a
 * Button, an ImageView named openImg, a TextView named progressNum and a SeekBar. bind resolves
 * these five views in declaration order and returns a binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first id it could not find, which is what
 * makes the NonNull fields hold.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class ActivityAds6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * adsTop comes from the resource id ads_top: the underscore is dropped and the following letter
   * is capitalized.
   */
  @NonNull
  public final LinearLayout adsTop;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final TextView progressNum;

  @NonNull
  public final SeekBar seekBar;

  private ActivityAds6Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsTop,
      @NonNull Button button, @NonNull ImageView openImg, @NonNull TextView progressNum,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.adsTop = adsTop;
    this.button = button;
    this.openImg = openImg;
    this.progressNum = progressNum;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAds6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAds6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the returned view is the layout root, then
    // attached by hand. This way bind works on the root whether or not the caller attaches.
    View root = inflater.inflate(R.layout.activity_ads6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAds6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ads_top;
      LinearLayout adsTop = ViewBindings.findChildViewById(rootView, id);
      if (adsTop == null) {
        break missingId;
      }

      id = R.id.button;
      // Here button is a Button, unlike the LinearLayout or TextView under the same id in the
      // other ads bindings. If the layout holds another view type under this id, the assignment
      // fails with ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.openImg;
      ImageView openImg = ViewBindings.findChildViewById(rootView, id);
      if (openImg == null) {
        break missingId;
      }

      id = R.id.progressNum;
      TextView progressNum = ViewBindings.findChildViewById(rootView, id);
      if (progressNum == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new ActivityAds6Binding((RelativeLayout) rootView, adsTop, button, openImg,
          progressNum, seekBar);
    }
    // This reports the resource name of the lookup that failed, such as
    // "com.telvilor.jztq:id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
