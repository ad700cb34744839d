/*
 * Gives typed access to the views of the view_play_controller layout, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind, which looks up thirty-four child
 * ids one after another and constructs the binding only when each of them resolves. The first
 * missing id aborts the whole bind with an exception that names it. The root is stored twice, as
 * the private rootView and as the public controller field, and every other field points at a view
 * found beneath it. All references are final, so a binding stays tied to the one tree it was built
 * from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.telvilor.jztq.R;

public final class ViewPlayControllerBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; controller holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final LinearLayout collectLl;

  /**
   * controller is never looked up by id; bind assigns it from the root itself, so it always equals
   * rootView and can never cause a missing-id failure.
   */
  @NonNull
  public final LinearLayout controller;

  /**
   * The only ConstraintLayout field. If its XML element changes type, the unchecked result of
   * findChildViewById fails with ClassCastException at the assignment in bind instead of taking
   * the missing-id path, and the same holds for every typed field here.
   */
  @NonNull
  public final ConstraintLayout controllerBottom;

  @NonNull
  public final LinearLayout controllerTop;

  @NonNull
  public final TextView danmuEdit;

  @NonNull
  public final LinearLayout danmuLl;

  @NonNull
  public final ImageView danmuSet;

  @NonNull
  public final ImageView danmuStatus;

  @NonNull
  public final ImageView download;

  /**
   * The exo_ fields are resolved through the app's R class like any other id; nothing in this
   * class connects them to a player.
   */
  @NonNull
  public final TextView exoDivider;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * DefaultTimeBar comes from the ExoPlayer UI library, so that library must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView fullScreen2;

  @NonNull
  public final LinearLayout fullscreenLl;

  @NonNull
  public final LinearLayout functionLl;

  @NonNull
  public final TextView jump;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final ImageView mainPlay;

  @NonNull
  public final ImageView next;

  @NonNull
  public final RelativeLayout playBt;

  @NonNull
  public final LinearLayout playLl;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView touping;

  @NonNull
  public final TextView urge;

  /**
   * Takes thirty-six arguments in field order. Many share a type (ImageView, TextView,
   * LinearLayout), so two arguments of the same type swapped in bind's call would still compile
   * but bind the wrong views; that call must follow this order.
   */
  private ViewPlayControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView collectImg, @NonNull LinearLayout collectLl,
      @NonNull LinearLayout controller, @NonNull ConstraintLayout controllerBottom,
      @NonNull LinearLayout controllerTop, @NonNull TextView danmuEdit,
      @NonNull LinearLayout danmuLl, @NonNull ImageView danmuSet, @NonNull ImageView danmuStatus,
      @NonNull ImageView download, @NonNull TextView exoDivider, @NonNull TextView exoDuration,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageView fullScreen,
      @NonNull ImageView fullScreen2, @NonNull LinearLayout fullscreenLl,
      @NonNull LinearLayout functionLl, @NonNull TextView jump, @NonNull ImageView last,
      @NonNull ImageView lock, @NonNull TextView mTitle, @NonNull ImageView mainPlay,
      @NonNull ImageView next, @NonNull RelativeLayout playBt, @NonNull LinearLayout playLl,
      @NonNull LinearLayout progressLl, @NonNull TextView select, @NonNull TextView share,
      @NonNull TextView speed, @NonNull TextView touping, @NonNull TextView urge) {
    this.rootView = rootView;
    this.back = back;
    this.collectImg = collectImg;
    this.collectLl = collectLl;
    this.controller = controller;
    this.controllerBottom = controllerBottom;
    this.controllerTop = controllerTop;
    this.danmuEdit = danmuEdit;
    this.danmuLl = danmuLl;
    this.danmuSet = danmuSet;
    this.danmuStatus = danmuStatus;
    this.download = download;
    this.exoDivider = exoDivider;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.fullScreen = fullScreen;
    this.fullScreen2 = fullScreen2;
    this.fullscreenLl = fullscreenLl;
    this.functionLl = functionLl;
    this.jump = jump;
    this.last = last;
    this.lock = lock;
    this.mTitle = mTitle;
    this.mainPlay = mainPlay;
    this.next = next;
    this.playBt = playBt;
    this.playLl = playLl;
    this.progressLl = progressLl;
    this.select = select;
    this.share = share;
    this.speed = speed;
    this.touping = touping;
    this.urge = urge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object as the public controller field.
    return rootView;
  }

  @NonNull
  public static ViewPlayControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not applied until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; when attaching, the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.view_play_controller, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayControllerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it holds the id that failed to resolve.
    int id;
    // Leaving this block early is the only route to the exception; its final statement returns, so
    // its end is never reached normally.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.collect_img;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLl = ViewBindings.findChildViewById(rootView, id);
      if (collectLl == null) {
        break missingId;
      }

      // The root view itself is the controller
      LinearLayout controller = (LinearLayout) rootView;

      // The cast above runs before the remaining lookups, so a root that is not a LinearLayout
      // fails with ClassCastException there, even if every later id would have resolved.
      id = R.id.controllerBottom;
      ConstraintLayout controllerBottom = ViewBindings.findChildViewById(rootView, id);
      if (controllerBottom == null) {
        break missingId;
      }

      id = R.id.controllerTop;
      LinearLayout controllerTop = ViewBindings.findChildViewById(rootView, id);
      if (controllerTop == null) {
        break missingId;
      }

      id = R.id.danmu_edit;
      TextView danmuEdit = ViewBindings.findChildViewById(rootView, id);
      if (danmuEdit == null) {
        break missingId;
      }

      id = R.id.danmu_ll;
      LinearLayout danmuLl = ViewBindings.findChildViewById(rootView, id);
      if (danmuLl == null) {
        break missingId;
      }

      id = R.id.danmu_set;
      ImageView danmuSet = ViewBindings.findChildViewById(rootView, id);
      if (danmuSet == null) {
        break missingId;
      }

      id = R.id.danmu_status;
      ImageView danmuStatus = ViewBindings.findChildViewById(rootView, id);
      if (danmuStatus == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.exo_divider;
      TextView exoDivider = ViewBindings.findChildViewById(rootView, id);
      if (exoDivider == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      // Example: if exo_progress were missing, the fifteen lookups before it succeed, id is set to
      // R.id.exo_progress, this check breaks out, and the message names exo_progress; fullScreen
      // through urge are never searched.
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.fullScreen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.fullScreen2;
      ImageView fullScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen2 == null) {
        break missingId;
      }

      id = R.id.fullscreen_ll;
      LinearLayout fullscreenLl = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLl == null) {
        break missingId;
      }

      id = R.id.function_ll;
      LinearLayout functionLl = ViewBindings.findChildViewById(rootView, id);
      if (functionLl == null) {
        break missingId;
      }

      id = R.id.jump;
      TextView jump = ViewBindings.findChildViewById(rootView, id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mainPlay;
      ImageView mainPlay = ViewBindings.findChildViewById(rootView, id);
      if (mainPlay == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.playBt;
      RelativeLayout playBt = ViewBindings.findChildViewById(rootView, id);
      if (playBt == null) {
        break missingId;
      }

      id = R.id.play_ll;
      LinearLayout playLl = ViewBindings.findChildViewById(rootView, id);
      if (playLl == null) {
        break missingId;
      }

      id = R.id.progress_ll;
      LinearLayout progressLl = ViewBindings.findChildViewById(rootView, id);
      if (progressLl == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.touping;
      TextView touping = ViewBindings.findChildViewById(rootView, id);
      if (touping == null) {
        break missingId;
      }

      id = R.id.urge;
      TextView urge = ViewBindings.findChildViewById(rootView, id);
      if (urge == null) {
        break missingId;
      }

      // Arguments follow field order; the cast rootView and controller are the same object here.
      return new ViewPlayControllerBinding((LinearLayout) rootView, back, collectImg, collectLl,
          controller, controllerBottom, controllerTop, danmuEdit, danmuLl, danmuSet, danmuStatus,
          download, exoDivider, exoDuration, exoPause, exoPlay, exoPosition, exoProgress, fullScreen,
          fullScreen2, fullscreenLl, functionLl, jump, last, lock, mTitle, mainPlay, next, playBt,
          playLl, progressLl, select, share, speed, touping, urge);
    }
    // Resolves whichever id was held at the time of the break; getResourceName itself throws
    // Resources.NotFoundException if the root's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
