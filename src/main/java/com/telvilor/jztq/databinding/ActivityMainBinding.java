/*
 * Wraps the view tree inflated from R.layout.activity_main in an object whose final fields give
 * typed access to its CoordinatorLayout root and 24 child views. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child by id in a fixed order, then
 * either builds the binding or throws with the name of the first id it could not find. The
 * constructor is private, so every instance comes from bind. Fields never change after
 * construction, so a binding stays tied to the one tree it was built from.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its static type is CoordinatorLayout because bind
   * casts the root to that class before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view found under the root by the matching id, for example gameIc
   * by R.id.game_ic and webView by R.id.webView. None can be null once bind returns.
   */
  @NonNull
  public final RelativeLayout frame;

  /**
   * The groups game, home, mine, rank, search, task and video each have an ImageView, a
   * LinearLayout and a TextView field. bind requires all three of every group, 21 views in all.
   */
  @NonNull
  public final ImageView gameIc;

  @NonNull
  public final LinearLayout gameLl;

  @NonNull
  public final TextView gameTxt;

  @NonNull
  public final ImageView homeIc;

  @NonNull
  public final LinearLayout homeLl;

  @NonNull
  public final TextView homeTxt;

  @NonNull
  public final ImageView mineIc;

  @NonNull
  public final LinearLayout mineLl;

  @NonNull
  public final TextView mineTxt;

  @NonNull
  public final ImageView rankIc;

  @NonNull
  public final LinearLayout rankLl;

  @NonNull
  public final TextView rankTxt;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final ImageView searchIc;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final ImageView taskIc;

  @NonNull
  public final LinearLayout taskLl;

  @NonNull
  public final TextView taskTxt;

  @NonNull
  public final ImageView videoIc;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final TextView videoTxt;

  /**
   * The WebView is looked up last, so a layout missing only it passes the other 23 checks before
   * failing on R.id.webView.
   */
  @NonNull
  public final WebView webView;

  /**
   * Only stores references. bind has already checked every view for presence and type, and passes
   * them in the same order as its lookups.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout frame,
      @NonNull ImageView gameIc, @NonNull LinearLayout gameLl, @NonNull TextView gameTxt,
      @NonNull ImageView homeIc, @NonNull LinearLayout homeLl, @NonNull TextView homeTxt,
      @NonNull ImageView mineIc, @NonNull LinearLayout mineLl, @NonNull TextView mineTxt,
      @NonNull ImageView rankIc, @NonNull LinearLayout rankLl, @NonNull TextView rankTxt,
      @NonNull LinearLayout rl, @NonNull ImageView searchIc, @NonNull LinearLayout searchLl,
      @NonNull TextView searchTxt, @NonNull ImageView taskIc, @NonNull LinearLayout taskLl,
      @NonNull TextView taskTxt, @NonNull ImageView videoIc, @NonNull LinearLayout videoLl,
      @NonNull TextView videoTxt, @NonNull WebView webView) {
    this.rootView = rootView;
    this.frame = frame;
    this.gameIc = gameIc;
    this.gameLl = gameLl;
    this.gameTxt = gameTxt;
    this.homeIc = homeIc;
    this.homeLl = homeLl;
    this.homeTxt = homeTxt;
    this.mineIc = mineIc;
    this.mineLl = mineLl;
    this.mineTxt = mineTxt;
    this.rankIc = rankIc;
    this.rankLl = rankLl;
    this.rankTxt = rankTxt;
    this.rl = rl;
    this.searchIc = searchIc;
    this.searchLl = searchLl;
    this.searchTxt = searchTxt;
    this.taskIc = taskIc;
    this.taskLl = taskLl;
    this.taskTxt = taskTxt;
    this.videoIc = videoIc;
    this.videoLl = videoLl;
    this.videoTxt = videoTxt;
    this.webView = webView;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, so showing or attaching it shows
   * exactly the views these fields point to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater builds no
   * LayoutParams from the root tag's layout_ attributes, so the container the root is later added
   * to decides its size.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies LayoutParams for the root. attachToParent set to true needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root itself rather
    // than parent, and bind gets the view whose children it must search.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a tree that holds all 24 ids and a root whose class is CoordinatorLayout. A missing id
   * gives a NullPointerException; a found view or root of the wrong class gives a
   * ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup and not changed after it, so at any break it still holds the
      // id of the lookup that failed.
      id = R.id.frame;
      // findChildViewById takes its return type from the variable it is assigned to. A view with
      // this id but another class therefore fails with ClassCastException here instead of giving
      // null.
      RelativeLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.game_ic;
      ImageView gameIc = ViewBindings.findChildViewById(rootView, id);
      if (gameIc == null) {
        break missingId;
      }

      id = R.id.game_ll;
      LinearLayout gameLl = ViewBindings.findChildViewById(rootView, id);
      if (gameLl == null) {
        break missingId;
      }

      id = R.id.game_txt;
      TextView gameTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameTxt == null) {
        break missingId;
      }

      id = R.id.home_ic;
      ImageView homeIc = ViewBindings.findChildViewById(rootView, id);
      if (homeIc == null) {
        break missingId;
      }

      id = R.id.home_ll;
      LinearLayout homeLl = ViewBindings.findChildViewById(rootView, id);
      if (homeLl == null) {
        break missingId;
      }

      id = R.id.home_txt;
      TextView homeTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeTxt == null) {
        break missingId;
      }

      id = R.id.mine_ic;
      ImageView mineIc = ViewBindings.findChildViewById(rootView, id);
      if (mineIc == null) {
        break missingId;
      }

      id = R.id.mine_ll;
      LinearLayout mineLl = ViewBindings.findChildViewById(rootView, id);
      if (mineLl == null) {
        break missingId;
      }

      id = R.id.mine_txt;
      TextView mineTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineTxt == null) {
        break missingId;
      }

      id = R.id.rank_ic;
      ImageView rankIc = ViewBindings.findChildViewById(rootView, id);
      if (rankIc == null) {
        break missingId;
      }

      id = R.id.rank_ll;
      LinearLayout rankLl = ViewBindings.findChildViewById(rootView, id);
      if (rankLl == null) {
        break missingId;
      }

      id = R.id.rank_txt;
      TextView rankTxt = ViewBindings.findChildViewById(rootView, id);
      if (rankTxt == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.search_ic;
      ImageView searchIc = ViewBindings.findChildViewById(rootView, id);
      if (searchIc == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.search_txt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.task_ic;
      ImageView taskIc = ViewBindings.findChildViewById(rootView, id);
      if (taskIc == null) {
        break missingId;
      }

      id = R.id.task_ll;
      LinearLayout taskLl = ViewBindings.findChildViewById(rootView, id);
      if (taskLl == null) {
        break missingId;
      }

      id = R.id.task_txt;
      TextView taskTxt = ViewBindings.findChildViewById(rootView, id);
      if (taskTxt == null) {
        break missingId;
      }

      id = R.id.video_ic;
      ImageView videoIc = ViewBindings.findChildViewById(rootView, id);
      if (videoIc == null) {
        break missingId;
      }

      id = R.id.video_ll;
      LinearLayout videoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_txt;
      TextView videoTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoTxt == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root of the wrong class is reported
      // after the id checks.
      return new ActivityMainBinding((CoordinatorLayout) rootView, frame, gameIc, gameLl, gameTxt,
          homeIc, homeLl, homeTxt, mineIc, mineLl, mineTxt, rankIc, rankLl, rankTxt, rl, searchIc,
          searchLl, searchTxt, taskIc, taskLl, taskTxt, videoIc, videoLl, videoTxt, webView);
    }
    // Reached only through a break, so id names the view that was not found. The name has the full
    // form, for example "com.telvilor.jztq:id/game_ic".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A layout that lacks a required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
