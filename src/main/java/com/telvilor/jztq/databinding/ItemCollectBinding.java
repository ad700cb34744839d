/*
 * Binds the seven views of one collect list item to typed fields. Each inflate overload builds the
 * row and passes its root to bind. bind finds every child by id in field order and either builds
 * the binding or throws with the name of the first missing id. The binding is immutable after
 * construction, and getRoot returns the same LinearLayout the row was bound from, which is what a
 * list adapter attaches or recycles.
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

import com.telvilor.jztq.R;

/**
 * Holds typed references to the views of R.layout.item_collect.
 */
public final class ItemCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final ImageView select;

  private ItemCollectBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView download, @NonNull ImageView img, @NonNull TextView name,
      @NonNull TextView progress, @NonNull LinearLayout progressLl, @NonNull ImageView select) {
    this.rootView = rootView;
    this.content = content;
    this.download = download;
    this.img = img;
    this.name = name;
    this.progress = progress;
    this.progressLl = progressLl;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the row's own layout width and height attributes are not
    // resolved against a container; in a list, the overload taking the RecyclerView as parent
    // keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag false here means the inflater returns the row itself. Attaching, when asked for,
    // happens by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable is written before each lookup so that, after a break, it still names the
    // view that came back null. For example, a row without progress_ll reports that id even if
    // select is also absent.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_ll;
      LinearLayout progressLl = ViewBindings.findChildViewById(rootView, id);
      if (progressLl == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a LinearLayout; bind called on any other
      // view type fails with ClassCastException instead of the missing-view message.
      return new ItemCollectBinding((LinearLayout) rootView, content, download, img, name,
          progress, progressLl, select);
    }
    // The message carries the resource name resolved from the id that was last assigned, such as
    // the package's id/select when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
