/*
 * Binds the fragment_mine layout to twenty-nine public view fields under a RelativeLayout root.
 * inflate loads the layout and always goes through bind, which resolves twenty-eight child views
 * by id in a fixed order. The layout root itself is stored twice: once in the private rootView_
 * returned by getRoot(), and once in the public rootView field. The public field's name matches an
 * id in the layout, and the trailing underscore keeps the two fields apart. Any missing child
 * aborts binding with a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilor.jztq.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Backing field for getRoot(); the trailing underscore keeps it distinct from the public
   * rootView field below, and both point at the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout adsView;

  @NonNull
  public final RelativeLayout adsView2;

  @NonNull
  public final RelativeLayout adsView3;

  @NonNull
  public final LinearLayout changeNickname;

  @NonNull
  public final LinearLayout changjian;

  @NonNull
  public final ImageView chenghao;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final LinearLayout collect;

  @NonNull
  public final TextView gold;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final LinearLayout historySmall;

  @NonNull
  public final LinearLayout huiyuan;

  @NonNull
  public final LinearLayout jiangli;

  @NonNull
  public final LinearLayout kefu;

  @NonNull
  public final LinearLayout mianze;

  @NonNull
  public final ImageView mineBanner;

  @NonNull
  public final LinearLayout mineTop;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout qiufan;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not looked up as a child: bind fills it with the cast layout root, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout set;

  @NonNull
  public final LinearLayout shangcheng;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView userId;

  @NonNull
  public final LinearLayout vip;

  @NonNull
  public final TextView vipNum;

  @NonNull
  public final TextView vipTime;

  /**
   * Takes the root first as rootView_ and again as rootView; bind passes one RelativeLayout for
   * both, so the two can never differ.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout adsView,
      @NonNull RelativeLayout adsView2, @NonNull RelativeLayout adsView3,
      @NonNull LinearLayout changeNickname, @NonNull LinearLayout changjian,
      @NonNull ImageView chenghao, @NonNull ClassicsHeader classicsHeader,
      @NonNull LinearLayout collect, @NonNull TextView gold, @NonNull ImageView headImg,
      @NonNull LinearLayout historySmall, @NonNull LinearLayout huiyuan,
      @NonNull LinearLayout jiangli, @NonNull LinearLayout kefu, @NonNull LinearLayout mianze,
      @NonNull ImageView mineBanner, @NonNull LinearLayout mineTop, @NonNull TextView nickname,
      @NonNull LinearLayout qiufan, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rootView,
      @NonNull LinearLayout set, @NonNull LinearLayout shangcheng, @NonNull ImageView share,
      @NonNull TextView userId, @NonNull LinearLayout vip, @NonNull TextView vipNum,
      @NonNull TextView vipTime) {
    this.rootView_ = rootView_;
    this.adsView = adsView;
    this.adsView2 = adsView2;
    this.adsView3 = adsView3;
    this.changeNickname = changeNickname;
    this.changjian = changjian;
    this.chenghao = chenghao;
    this.classicsHeader = classicsHeader;
    this.collect = collect;
    this.gold = gold;
    this.headImg = headImg;
    this.historySmall = historySmall;
    this.huiyuan = huiyuan;
    this.jiangli = jiangli;
    this.kefu = kefu;
    this.mianze = mianze;
    this.mineBanner = mineBanner;
    this.mineTop = mineTop;
    this.nickname = nickname;
    this.qiufan = qiufan;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.set = set;
    this.shangcheng = shangcheng;
    this.share = share;
    this.userId = userId;
    this.vip = vip;
    this.vipNum = vipNum;
    this.vipTime = vipTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootView_, which is the same instance as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params built from the XML, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToRoot false keeps the view detached
    // until the check below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; breaking from the labeled block carries the failing id to
    // the error path after it. For example, if history_small is absent, the ten lookups before it
    // succeed, the eleventh breaks, and the message names history_small.
    missingId: {
      id = R.id.adsView;
      RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.adsView2;
      RelativeLayout adsView2 = ViewBindings.findChildViewById(rootView, id);
      if (adsView2 == null) {
        break missingId;
      }

      id = R.id.adsView3;
      RelativeLayout adsView3 = ViewBindings.findChildViewById(rootView, id);
      if (adsView3 == null) {
        break missingId;
      }

      id = R.id.changeNickname;
      LinearLayout changeNickname = ViewBindings.findChildViewById(rootView, id);
      if (changeNickname == null) {
        break missingId;
      }

      id = R.id.changjian;
      LinearLayout changjian = ViewBindings.findChildViewById(rootView, id);
      if (changjian == null) {
        break missingId;
      }

      id = R.id.chenghao;
      ImageView chenghao = ViewBindings.findChildViewById(rootView, id);
      if (chenghao == null) {
        break missingId;
      }

      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.collect;
      LinearLayout collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.gold;
      TextView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      // Underscore ids map to camel-case fields: history_small becomes historySmall, mine_banner
      // becomes mineBanner, user_id becomes userId.
      id = R.id.history_small;
      LinearLayout historySmall = ViewBindings.findChildViewById(rootView, id);
      if (historySmall == null) {
        break missingId;
      }

      id = R.id.huiyuan;
      LinearLayout huiyuan = ViewBindings.findChildViewById(rootView, id);
      if (huiyuan == null) {
        break missingId;
      }

      id = R.id.jiangli;
      LinearLayout jiangli = ViewBindings.findChildViewById(rootView, id);
      if (jiangli == null) {
        break missingId;
      }

      id = R.id.kefu;
      LinearLayout kefu = ViewBindings.findChildViewById(rootView, id);
      if (kefu == null) {
        break missingId;
      }

      id = R.id.mianze;
      LinearLayout mianze = ViewBindings.findChildViewById(rootView, id);
      if (mianze == null) {
        break missingId;
      }

      id = R.id.mine_banner;
      ImageView mineBanner = ViewBindings.findChildViewById(rootView, id);
      if (mineBanner == null) {
        break missingId;
      }

      id = R.id.mineTop;
      LinearLayout mineTop = ViewBindings.findChildViewById(rootView, id);
      if (mineTop == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.qiufan;
      LinearLayout qiufan = ViewBindings.findChildViewById(rootView, id);
      if (qiufan == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refreshLayout is the twenty-first and last lookup before the root cast; seven more follow
      // it.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, so a non-RelativeLayout root throws
      // ClassCastException only after the first twenty-one children were found. If a later child
      // is missing, the cast has already run. The same variable is used for both root parameters
      // of the constructor.
      RelativeLayout rootViewLayout = (RelativeLayout) rootView;

      // Lookups continue after the cast; any failure from here on still reports through id.
      id = R.id.set;
      LinearLayout set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.shangcheng;
      LinearLayout shangcheng = ViewBindings.findChildViewById(rootView, id);
      if (shangcheng == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vip;
      LinearLayout vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vipNum;
      TextView vipNum = ViewBindings.findChildViewById(rootView, id);
      if (vipNum == null) {
        break missingId;
      }

      // Last of the twenty-eight child lookups; only after it succeeds is an instance created.
      id = R.id.vipTime;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // rootViewLayout appears twice, as rootView_ and as the public rootView, so getRoot() and
      // binding.rootView return the same view.
      return new FragmentMineBinding(rootViewLayout, adsView, adsView2, adsView3,
          changeNickname, changjian, chenghao, classicsHeader, collect, gold, headImg, historySmall,
          huiyuan, jiangli, kefu, mianze, mineBanner, mineTop, nickname, qiufan, recyclerView,
          refreshLayout, rootViewLayout, set, shangcheng, share, userId, vip, vipNum, vipTime);
    }
    // Converts the stored id into its resource name so the exception points at the missing layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
