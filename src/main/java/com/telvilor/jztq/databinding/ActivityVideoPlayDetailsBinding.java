/*
 * Inflates the layout resource activity_video_play_details, or takes a view already inflated from
 * it, and gathers its 67 required child views into final public fields. Callers then reach each
 * view through a typed reference instead of repeated ID lookups. Both inflate overloads end in
 * bind, the one place that resolves IDs, checks each result and calls the private constructor.
 * Either every lookup succeeds and a complete binding is returned, or a NullPointerException
 * naming the first missing ID is thrown, so no partly filled binding is ever returned. The fields
 * are final, so getRoot always returns the same CoordinatorLayout that bind received.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.view.seekbar.IndicatorSeekBar;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Implements ViewBinding, whose only method here is getRoot; with the constructor private, the
 * static inflate and bind methods are the only ways to get an instance.
 */
public final class ActivityVideoPlayDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast there to
   * CoordinatorLayout, so the layout's top-level element must be a CoordinatorLayout or a
   * subclass.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is filled from the view whose R.id matches it in bind. The field's declared
   * class is the type the found view is cast to, so a layout element of another class for that ID
   * makes bind fail with a ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final RelativeLayout adsView;

  /**
   * Declared with the ATNativeView type imported above; the element with ID adsView2 must be that
   * class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ATNativeView adsView2;

  @NonNull
  public final LinearLayout brightness;

  @NonNull
  public final TextView brightnessTv;

  /**
   * Found through R.id.danmu_set_ll: snake-case IDs appear here as camel-case field names, while
   * IDs already in camel case, such as danmullClose below, keep their spelling.
   */
  @NonNull
  public final LinearLayout danmuSetLl;

  @NonNull
  public final LinearLayout danmullClose;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView editTxt;

  @NonNull
  public final LinearLayout fastLl;

  @NonNull
  public final TextView gourl;

  @NonNull
  public final ImageView huojianIv;

  @NonNull
  public final RelativeLayout huojianView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final LinearLayout introduction;

  @NonNull
  public final NestedScrollView jianjieLl;

  /**
   * jumpEndTime and jumpStartTime are the only EditText fields in the jump group, next to jumpOK,
   * jumpSwitch and the two jumpStartEnd containers; the binding only hands them out, so parsing
   * their text is left to the caller.
   */
  @NonNull
  public final EditText jumpEndTime;

  @NonNull
  public final TextView jumpOK;

  @NonNull
  public final LinearLayout jumpStartEnd;

  @NonNull
  public final LinearLayout jumpStartEndClose;

  @NonNull
  public final EditText jumpStartTime;

  @NonNull
  public final ImageView jumpSwitch;

  /**
   * One of four RecyclerView fields, with pinglunRecyclerView, recommendRecyclerView and
   * sourceRecyclerView. The binding attaches no adapter or layout manager, and a RecyclerView
   * shows no rows until the caller sets both.
   */
  @NonNull
  public final RecyclerView levelRecyclerView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView pinglun;

  @NonNull
  public final LinearLayout pinglunLl;

  @NonNull
  public final RecyclerView pinglunRecyclerView;

  @NonNull
  public final RelativeLayout playR;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  /**
   * seekBarAlpha, seekBarLine and seekBarSpeed share one class from the app's view.seekbar
   * package. Nothing in this class links a bar to any of the result TextViews further down, so any
   * such pairing lives in the caller.
   */
  @NonNull
  public final IndicatorSeekBar seekBarAlpha;

  @NonNull
  public final IndicatorSeekBar seekBarLine;

  @NonNull
  public final IndicatorSeekBar seekBarSpeed;

  @NonNull
  public final LinearLayout selectEpisode;

  @NonNull
  public final TextView send;

  /**
   * sendEdit is an EditText and send is a TextView; reading, clearing or submitting the entered
   * text is the caller's job.
   */
  @NonNull
  public final EditText sendEdit;

  @NonNull
  public final TextView slidingTime;

  @NonNull
  public final TextView source;

  @NonNull
  public final RecyclerView sourceRecyclerView;

  /**
   * speed1Ll to speed6Ll and speedBtn1 to speedBtn6 are six LinearLayouts and six TextViews, each
   * digit matching its ID, as in speed1_ll and speed_btn1. They are stored as separate fields, so
   * code that treats them as a set has to list them itself.
   */
  @NonNull
  public final LinearLayout speed1Ll;

  @NonNull
  public final LinearLayout speed2Ll;

  @NonNull
  public final LinearLayout speed3Ll;

  @NonNull
  public final LinearLayout speed4Ll;

  @NonNull
  public final LinearLayout speed5Ll;

  @NonNull
  public final LinearLayout speed6Ll;

  @NonNull
  public final TextView speedBtn1;

  @NonNull
  public final TextView speedBtn2;

  @NonNull
  public final TextView speedBtn3;

  @NonNull
  public final TextView speedBtn4;

  @NonNull
  public final TextView speedBtn5;

  @NonNull
  public final TextView speedBtn6;

  @NonNull
  public final LinearLayout speedClose;

  @NonNull
  public final LinearLayout speedLl;

  /**
   * Typed as DanmakuView from the master.flame.danmaku library; the element with ID sv_danmaku
   * must be that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final DanmakuView svDanmaku;

  @NonNull
  public final TextView tipTxt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAlphaResult;

  @NonNull
  public final TextView tvAlphaTitle;

  @NonNull
  public final TextView tvAreaResult;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvSimple;

  @NonNull
  public final TextView tvSpeedResult;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView typeTv;

  /**
   * An ExoPlayer PlayerView. The binding sets no player on it, so playback code has to attach one
   * after binding.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final LinearLayout volume;

  /**
   * Last of the 67 view fields, matching the last lookup in bind and the last constructor
   * argument. The long positional constructor call lines up only while these three lists stay in
   * the same order.
   */
  @NonNull
  public final TextView volumeTv;

  /**
   * Takes the root plus one argument per field, in field order, and only stores them. All null and
   * type checks happen in bind, its only caller, so the constructor itself never rejects input.
   */
  private ActivityVideoPlayDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout adsView, @NonNull ATNativeView adsView2,
      @NonNull LinearLayout brightness, @NonNull TextView brightnessTv,
      @NonNull LinearLayout danmuSetLl, @NonNull LinearLayout danmullClose,
      @NonNull ImageView editButton, @NonNull TextView editTxt, @NonNull LinearLayout fastLl,
      @NonNull TextView gourl, @NonNull ImageView huojianIv, @NonNull RelativeLayout huojianView,
      @NonNull ImageView iconImg, @NonNull LinearLayout introduction,
      @NonNull NestedScrollView jianjieLl, @NonNull EditText jumpEndTime, @NonNull TextView jumpOK,
      @NonNull LinearLayout jumpStartEnd, @NonNull LinearLayout jumpStartEndClose,
      @NonNull EditText jumpStartTime, @NonNull ImageView jumpSwitch,
      @NonNull RecyclerView levelRecyclerView, @NonNull TextView nameTv, @NonNull TextView pinglun,
      @NonNull LinearLayout pinglunLl, @NonNull RecyclerView pinglunRecyclerView,
      @NonNull RelativeLayout playR, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recommendRecyclerView, @NonNull IndicatorSeekBar seekBarAlpha,
      @NonNull IndicatorSeekBar seekBarLine, @NonNull IndicatorSeekBar seekBarSpeed,
      @NonNull LinearLayout selectEpisode, @NonNull TextView send, @NonNull EditText sendEdit,
      @NonNull TextView slidingTime, @NonNull TextView source,
      @NonNull RecyclerView sourceRecyclerView, @NonNull LinearLayout speed1Ll,
      @NonNull LinearLayout speed2Ll, @NonNull LinearLayout speed3Ll,
      @NonNull LinearLayout speed4Ll, @NonNull LinearLayout speed5Ll,
      @NonNull LinearLayout speed6Ll, @NonNull TextView speedBtn1, @NonNull TextView speedBtn2,
      @NonNull TextView speedBtn3, @NonNull TextView speedBtn4, @NonNull TextView speedBtn5,
      @NonNull TextView speedBtn6, @NonNull LinearLayout speedClose,
      @NonNull LinearLayout speedLl, @NonNull DanmakuView svDanmaku, @NonNull TextView tipTxt,
      @NonNull TextView titleTv, @NonNull TextView tvAlphaResult, @NonNull TextView tvAlphaTitle,
      @NonNull TextView tvAreaResult, @NonNull TextView tvAreaTitle, @NonNull TextView tvFull,
      @NonNull TextView tvSimple, @NonNull TextView tvSpeedResult, @NonNull TextView tvSpeedTitle,
      @NonNull TextView typeTv, @NonNull PlayerView videoView, @NonNull LinearLayout volume,
      @NonNull TextView volumeTv) {
    // The assignments follow the parameter list one for one; each field is final, so each must be
    // assigned exactly once here or the class does not compile.
    this.rootView = rootView;
    this.adsView = adsView;
    this.adsView2 = adsView2;
    this.brightness = brightness;
    this.brightnessTv = brightnessTv;
    this.danmuSetLl = danmuSetLl;
    this.danmullClose = danmullClose;
    this.editButton = editButton;
    this.editTxt = editTxt;
    this.fastLl = fastLl;
    this.gourl = gourl;
    this.huojianIv = huojianIv;
    this.huojianView = huojianView;
    this.iconImg = iconImg;
    this.introduction = introduction;
    this.jianjieLl = jianjieLl;
    this.jumpEndTime = jumpEndTime;
    this.jumpOK = jumpOK;
    this.jumpStartEnd = jumpStartEnd;
    this.jumpStartEndClose = jumpStartEndClose;
    this.jumpStartTime = jumpStartTime;
    this.jumpSwitch = jumpSwitch;
    this.levelRecyclerView = levelRecyclerView;
    this.nameTv = nameTv;
    this.pinglun = pinglun;
    this.pinglunLl = pinglunLl;
    this.pinglunRecyclerView = pinglunRecyclerView;
    this.playR = playR;
    this.progressBar = progressBar;
    this.recommendRecyclerView = recommendRecyclerView;
    this.seekBarAlpha = seekBarAlpha;
    this.seekBarLine = seekBarLine;
    this.seekBarSpeed = seekBarSpeed;
    this.selectEpisode = selectEpisode;
    this.send = send;
    this.sendEdit = sendEdit;
    this.slidingTime = slidingTime;
    this.source = source;
    this.sourceRecyclerView = sourceRecyclerView;
    this.speed1Ll = speed1Ll;
    this.speed2Ll = speed2Ll;
    this.speed3Ll = speed3Ll;
    this.speed4Ll = speed4Ll;
    this.speed5Ll = speed5Ll;
    this.speed6Ll = speed6Ll;
    this.speedBtn1 = speedBtn1;
    this.speedBtn2 = speedBtn2;
    this.speedBtn3 = speedBtn3;
    this.speedBtn4 = speedBtn4;
    this.speedBtn5 = speedBtn5;
    this.speedBtn6 = speedBtn6;
    this.speedClose = speedClose;
    this.speedLl = speedLl;
    this.svDanmaku = svDanmaku;
    this.tipTxt = tipTxt;
    this.titleTv = titleTv;
    this.tvAlphaResult = tvAlphaResult;
    this.tvAlphaTitle = tvAlphaTitle;
    this.tvAreaResult = tvAreaResult;
    this.tvAreaTitle = tvAreaTitle;
    this.tvFull = tvFull;
    this.tvSimple = tvSimple;
    this.tvSpeedResult = tvSpeedResult;
    this.tvSpeedTitle = tvSpeedTitle;
    this.typeTv = typeTv;
    this.videoView = videoView;
    this.volume = volume;
    this.volumeTv = volumeTv;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, which Java allows as a covariant
   * override, so callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination the
    // three-argument form accepts with a null parent; the root gets no layout parameters from a
    // parent, and the caller must place it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater so the root's layout parameters are built for that parent
   * type, but never lets the inflater attach. It adds the root itself when asked and runs bind
   * only after that optional addView.
   */
  @NonNull
  public static ActivityVideoPlayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; with true, LayoutInflater
    // would return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_video_play_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy came from this layout, including one inflated elsewhere.
   * rootView itself must be a CoordinatorLayout: the cast at the end runs only after all 67
   * lookups succeed, and it throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityVideoPlayDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing is reported by its ID.
    int id;
    // The labelled block gives every failed check one exit. break leaves the block with id still
    // holding the ID just tried, and the code after the block turns it into the error message. The
    // block cannot fall through its end, because its last statement returns.
    missingId: {
      // id is reassigned before each lookup, not passed as a constant, so that at any break it
      // names the view that failed.
      id = R.id.adsView;
      // findChildViewById searches below rootView's children, not rootView itself, and yields null
      // when no descendant has the ID. If two descendants share an ID, the first found in child
      // order is taken and the other is never bound.
      RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.adsView2;
      ATNativeView adsView2 = ViewBindings.findChildViewById(rootView, id);
      if (adsView2 == null) {
        break missingId;
      }

      id = R.id.brightness;
      LinearLayout brightness = ViewBindings.findChildViewById(rootView, id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.brightnessTv;
      TextView brightnessTv = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTv == null) {
        break missingId;
      }

      id = R.id.danmu_set_ll;
      LinearLayout danmuSetLl = ViewBindings.findChildViewById(rootView, id);
      if (danmuSetLl == null) {
        break missingId;
      }

      id = R.id.danmullClose;
      LinearLayout danmullClose = ViewBindings.findChildViewById(rootView, id);
      if (danmullClose == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_txt;
      TextView editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      id = R.id.fast_ll;
      LinearLayout fastLl = ViewBindings.findChildViewById(rootView, id);
      if (fastLl == null) {
        break missingId;
      }

      id = R.id.gourl;
      TextView gourl = ViewBindings.findChildViewById(rootView, id);
      if (gourl == null) {
        break missingId;
      }

      id = R.id.huojian_iv;
      ImageView huojianIv = ViewBindings.findChildViewById(rootView, id);
      if (huojianIv == null) {
        break missingId;
      }

      id = R.id.huojianView;
      RelativeLayout huojianView = ViewBindings.findChildViewById(rootView, id);
      if (huojianView == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.introduction;
      LinearLayout introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      // Field names follow the ID, not the view class: jianjie_ll is looked up here, and the
      // result is typed and cast as a NestedScrollView.
      id = R.id.jianjie_ll;
      NestedScrollView jianjieLl = ViewBindings.findChildViewById(rootView, id);
      if (jianjieLl == null) {
        break missingId;
      }

      id = R.id.jumpEndTime;
      EditText jumpEndTime = ViewBindings.findChildViewById(rootView, id);
      if (jumpEndTime == null) {
        break missingId;
      }

      id = R.id.jumpOK;
      TextView jumpOK = ViewBindings.findChildViewById(rootView, id);
      if (jumpOK == null) {
        break missingId;
      }

      id = R.id.jumpStartEnd;
      LinearLayout jumpStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (jumpStartEnd == null) {
        break missingId;
      }

      id = R.id.jumpStartEndClose;
      LinearLayout jumpStartEndClose = ViewBindings.findChildViewById(rootView, id);
      if (jumpStartEndClose == null) {
        break missingId;
      }

      id = R.id.jumpStartTime;
      EditText jumpStartTime = ViewBindings.findChildViewById(rootView, id);
      if (jumpStartTime == null) {
        break missingId;
      }

      id = R.id.jumpSwitch;
      ImageView jumpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (jumpSwitch == null) {
        break missingId;
      }

      id = R.id.levelRecyclerView;
      RecyclerView levelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (levelRecyclerView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pinglun;
      TextView pinglun = ViewBindings.findChildViewById(rootView, id);
      if (pinglun == null) {
        break missingId;
      }

      id = R.id.pinglun_ll;
      LinearLayout pinglunLl = ViewBindings.findChildViewById(rootView, id);
      if (pinglunLl == null) {
        break missingId;
      }

      id = R.id.pinglunRecyclerView;
      RecyclerView pinglunRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pinglunRecyclerView == null) {
        break missingId;
      }

      id = R.id.playR;
      RelativeLayout playR = ViewBindings.findChildViewById(rootView, id);
      if (playR == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recommendRecyclerView;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      // The lookup uses the R.id constant, so only the layout's ID decides whether a view is
      // found; the camel-case local and field names play no part in it.
      id = R.id.seek_bar_alpha;
      IndicatorSeekBar seekBarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAlpha == null) {
        break missingId;
      }

      id = R.id.seek_bar_line;
      IndicatorSeekBar seekBarLine = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLine == null) {
        break missingId;
      }

      id = R.id.seek_bar_speed;
      IndicatorSeekBar seekBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSpeed == null) {
        break missingId;
      }

      id = R.id.selectEpisode;
      LinearLayout selectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (selectEpisode == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_edit;
      EditText sendEdit = ViewBindings.findChildViewById(rootView, id);
      if (sendEdit == null) {
        break missingId;
      }

      id = R.id.slidingTime;
      TextView slidingTime = ViewBindings.findChildViewById(rootView, id);
      if (slidingTime == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.sourceRecyclerView;
      RecyclerView sourceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sourceRecyclerView == null) {
        break missingId;
      }

      // Lookups run strictly in sequence. If speed3_ll and speed5_ll were both absent, the break
      // at speed3_ll fires first and the message names only speed3_ll; the speed5_ll lookup never
      // runs.
      id = R.id.speed1_ll;
      LinearLayout speed1Ll = ViewBindings.findChildViewById(rootView, id);
      if (speed1Ll == null) {
        break missingId;
      }

      id = R.id.speed2_ll;
      LinearLayout speed2Ll = ViewBindings.findChildViewById(rootView, id);
      if (speed2Ll == null) {
        break missingId;
      }

      id = R.id.speed3_ll;
      LinearLayout speed3Ll = ViewBindings.findChildViewById(rootView, id);
      if (speed3Ll == null) {
        break missingId;
      }

      id = R.id.speed4_ll;
      LinearLayout speed4Ll = ViewBindings.findChildViewById(rootView, id);
      if (speed4Ll == null) {
        break missingId;
      }

      id = R.id.speed5_ll;
      LinearLayout speed5Ll = ViewBindings.findChildViewById(rootView, id);
      if (speed5Ll == null) {
        break missingId;
      }

      id = R.id.speed6_ll;
      LinearLayout speed6Ll = ViewBindings.findChildViewById(rootView, id);
      if (speed6Ll == null) {
        break missingId;
      }

      id = R.id.speed_btn1;
      TextView speedBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn1 == null) {
        break missingId;
      }

      id = R.id.speed_btn2;
      TextView speedBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn2 == null) {
        break missingId;
      }

      id = R.id.speed_btn3;
      TextView speedBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn3 == null) {
        break missingId;
      }

      id = R.id.speed_btn4;
      TextView speedBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn4 == null) {
        break missingId;
      }

      id = R.id.speed_btn5;
      TextView speedBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn5 == null) {
        break missingId;
      }

      id = R.id.speed_btn6;
      TextView speedBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn6 == null) {
        break missingId;
      }

      id = R.id.speedClose;
      LinearLayout speedClose = ViewBindings.findChildViewById(rootView, id);
      if (speedClose == null) {
        break missingId;
      }

      id = R.id.speed_ll;
      LinearLayout speedLl = ViewBindings.findChildViewById(rootView, id);
      if (speedLl == null) {
        break missingId;
      }

      id = R.id.sv_danmaku;
      DanmakuView svDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (svDanmaku == null) {
        break missingId;
      }

      id = R.id.tipTxt;
      TextView tipTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipTxt == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_alpha_result;
      TextView tvAlphaResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphaResult == null) {
        break missingId;
      }

      id = R.id.tv_alpha_title;
      TextView tvAlphaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphaTitle == null) {
        break missingId;
      }

      id = R.id.tv_area_result;
      TextView tvAreaResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaResult == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tv_full;
      TextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tv_simple;
      TextView tvSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvSimple == null) {
        break missingId;
      }

      id = R.id.tv_speed_result;
      TextView tvSpeedResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedResult == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Each lookup only reads the hierarchy and stores results in locals. A failure partway
      // leaves the views unchanged, and nothing found before the break is kept.
      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.volume;
      LinearLayout volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volumeTv;
      TextView volumeTv = ViewBindings.findChildViewById(rootView, id);
      if (volumeTv == null) {
        break missingId;
      }

      // Reached only when all 67 locals are non-null. The arguments are positional and must follow
      // constructor order: many neighbours share a type, such as the TextViews, so a swap would
      // compile yet bind fields to the wrong views.
      return new ActivityVideoPlayDetailsBinding((CoordinatorLayout) rootView, adsView, adsView2,
          brightness, brightnessTv, danmuSetLl, danmullClose, editButton, editTxt, fastLl, gourl,
          huojianIv, huojianView, iconImg, introduction, jianjieLl, jumpEndTime, jumpOK,
          jumpStartEnd, jumpStartEndClose, jumpStartTime, jumpSwitch, levelRecyclerView, nameTv,
          pinglun, pinglunLl, pinglunRecyclerView, playR, progressBar, recommendRecyclerView,
          seekBarAlpha, seekBarLine, seekBarSpeed, selectEpisode, send, sendEdit, slidingTime,
          source, sourceRecyclerView, speed1Ll, speed2Ll, speed3Ll, speed4Ll, speed5Ll, speed6Ll,
          speedBtn1, speedBtn2, speedBtn3, speedBtn4, speedBtn5, speedBtn6, speedClose, speedLl,
          svDanmaku, tipTxt, titleTv, tvAlphaResult, tvAlphaTitle, tvAreaResult, tvAreaTitle, tvFull,
          tvSimple, tvSpeedResult, tvSpeedTitle, typeTv, videoView, volume, volumeTv);
    }
    // getResourceName gives the full ID name in package:type/entry form. For example, if the
    // brightness lookup broke out, id equals R.id.brightness, and the message ends in
    // :id/brightness after the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers of bind and both inflate methods
    // need no throws clause, and bind has no path that returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
