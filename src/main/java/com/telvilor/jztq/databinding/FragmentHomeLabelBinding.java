/*
 * Binds the fragment_home_label layout, whose root is a RelativeLayout, to twelve typed child
 * views. These include four RecyclerViews, a ViewPager2, a NestedScrollView and the
 * SmartRefreshLayout with its ClassicsHeader. inflate loads the layout, optionally adds it to a
 * parent, and always passes the root to bind. bind resolves the children one by one in a fixed
 * order and creates the instance only if all twelve are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Because the fields are final and resolved
 * once, holders of the binding share the same view objects for as long as the binding lives.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilor.jztq.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeLabelBinding implements ViewBinding {
  /**
   * Unlike FragmentHomeBinding, the root here is a RelativeLayout, so getRoot() returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final ImageView bannerAds;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final RecyclerView drop;

  @NonNull
  public final RecyclerView hotRecyclerView;

  @NonNull
  public final LinearLayout rank;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tongren;

  @NonNull
  public final LinearLayout xinfan;

  /**
   * Receives exactly the views bind found, in lookup order; private so no caller can build an
   * instance with null views.
   */
  private FragmentHomeLabelBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 banner,
      @NonNull ImageView bannerAds, @NonNull ClassicsHeader classicsHeader,
      @NonNull RecyclerView drop, @NonNull RecyclerView hotRecyclerView, @NonNull LinearLayout rank,
      @NonNull RecyclerView rankRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout tongren, @NonNull LinearLayout xinfan) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerAds = bannerAds;
    this.classicsHeader = classicsHeader;
    this.drop = drop;
    this.hotRecyclerView = hotRecyclerView;
    this.rank = rank;
    this.rankRecyclerView = rankRecyclerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tongren = tongren;
    this.xinfan = xinfan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the XML root's layout params are not applied, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even though attachToRoot is false; actually
    // attaching is left to the flag checked next.
    View root = inflater.inflate(R.layout.fragment_home_label, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so a break from any of the twelve checks leaves id on the
    // failing view. For example, if hotRecyclerView is missing, banner, bannerAds, classicsHeader
    // and drop are found, the fifth check breaks, and the error names hotRecyclerView's id.
    missingId: {
      id = R.id.banner;
      ViewPager2 banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerAds;
      ImageView bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.drop;
      RecyclerView drop = ViewBindings.findChildViewById(rootView, id);
      if (drop == null) {
        break missingId;
      }

      // The lookups are the same for each field, so searching for each id separately keeps the
      // failure tied to one exact id.
      id = R.id.hotRecyclerView;
      RecyclerView hotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotRecyclerView == null) {
        break missingId;
      }

      id = R.id.rank;
      LinearLayout rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rankRecyclerView;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tongren;
      LinearLayout tongren = ViewBindings.findChildViewById(rootView, id);
      if (tongren == null) {
        break missingId;
      }

      // Final check; passing it is the only way to reach the constructor.
      id = R.id.xinfan;
      LinearLayout xinfan = ViewBindings.findChildViewById(rootView, id);
      if (xinfan == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a RelativeLayout
      // gives ClassCastException rather than the missing-view error.
      return new FragmentHomeLabelBinding((RelativeLayout) rootView, banner, bannerAds,
          classicsHeader, drop, hotRecyclerView, rank, rankRecyclerView, recyclerView, refreshLayout,
          scrollView, tongren, xinfan);
    }
    // Resolves the numeric id to its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
