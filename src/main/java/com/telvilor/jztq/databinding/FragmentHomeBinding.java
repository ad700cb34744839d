/*
 * Binds the fragment_home layout to nine typed view fields under a LinearLayout root. inflate
 * loads the layout and routes its root through bind, the single place where fields are resolved.
 * bind finds each required child by id in a fixed order and builds the instance only when every
 * one is present. The first absent id aborts with a NullPointerException carrying that id's
 * resource name, so a layout edit that drops or renames a view fails at bind time instead of later
 * at first use.
 */
package com.telvilor.jztq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept apart from the public child fields; exposed only through getRoot(), which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final LinearLayout record;

  @NonNull
  public final TextView recordName;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final ImageView shequ;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments arrive in the same order in which bind looks them up; only bind calls this
   * constructor.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView filter,
      @NonNull LinearLayout history, @NonNull LinearLayout record, @NonNull TextView recordName,
      @NonNull LinearLayout search, @NonNull ImageView shequ, @NonNull TabLayout tabLayout,
      @NonNull TextView time, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.filter = filter;
    this.history = history;
    this.record = record;
    this.recordName = recordName;
    this.search = search;
    this.shequ = shequ;
    this.tabLayout = tabLayout;
    this.time = time;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; use the three-argument
    // form when the view will live inside a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachToRoot
    // stays false so that adding the view is controlled by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being searched; a break skips the constructor, and the code
    // after the block reports whatever id held at that moment.
    missingId: {
      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // Ids written with underscores in the layout, such as record_name, map to camel-case fields
      // such as recordName.
      id = R.id.record;
      LinearLayout record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_name;
      TextView recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.shequ;
      ImageView shequ = ViewBindings.findChildViewById(rootView, id);
      if (shequ == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Last check; only when viewPager is found does control fall through to the constructor.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even though every
      // child was found.
      return new FragmentHomeBinding((LinearLayout) rootView, filter, history, record, recordName,
          search, shequ, tabLayout, time, viewPager);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
