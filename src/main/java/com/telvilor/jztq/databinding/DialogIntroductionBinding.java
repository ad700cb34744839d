/*
 * Binds the dialog_introduction layout, rooted in a CoordinatorLayout, to twenty-four typed child
 * views: five ImageView, six LinearLayout and ten TextView fields, two RecyclerView lists and a
 * TabLayout. inflate creates the tree and passes it to bind. bind resolves each child by resource
 * ID, in the same alphabetical order as the constructor's parameters, and calls the private
 * constructor only after all of them are found. Each binding therefore holds final, non-null
 * references to one view tree, so a tree inflated again needs a new binding. When a lookup fails,
 * bind throws a NullPointerException that names that ID and resolves none of the later ones.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.R;

public final class DialogIntroductionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * cancel is an ImageView here, though dialog_gender types its cancel as a TextView; each
     * binding's field types follow its own layout, so the ID name alone does not give the type.
     */
    @NonNull
    public final ImageView cancel;

    @NonNull
    public final LinearLayout close;

    /**
     * collectImg1/collectImg2, collectLl1/collectLl2, img1/img2, name1/name2 and type1/type2 are
     * independent fields with numbered names; nothing in this class ties a numbered view to
     * another view with the same number.
     */
    @NonNull
    public final ImageView collectImg1;

    @NonNull
    public final ImageView collectImg2;

    @NonNull
    public final LinearLayout collectLl1;

    @NonNull
    public final LinearLayout collectLl2;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView detail;

    /**
     * detail and detailL, like level and levelL, are separate views with separate IDs: the first
     * of each pair is a TextView and the one ending in L is a LinearLayout.
     */
    @NonNull
    public final LinearLayout detailL;

    @NonNull
    public final TextView directorTv;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final TextView level;

    @NonNull
    public final LinearLayout levelL;

    /**
     * levelRecyclerView, sourceRecyclerView and tabLayout are handed over exactly as inflated;
     * this class sets nothing on them.
     */
    @NonNull
    public final RecyclerView levelRecyclerView;

    @NonNull
    public final TextView name1;

    @NonNull
    public final TextView name2;

    @NonNull
    public final TextView performerTv;

    @NonNull
    public final LinearLayout selectionsLl;

    @NonNull
    public final RecyclerView sourceRecyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView type1;

    @NonNull
    public final TextView type2;

    @NonNull
    public final TextView typeTv;

    /**
     * Takes the root first and then the children in the order bind finds them; swapping two
     * parameters of the same type, such as img1 and img2, would still compile but mix up the
     * views, so bind's call and this list must stay aligned.
     */
    private DialogIntroductionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView cancel, @NonNull LinearLayout close, @NonNull ImageView collectImg1,
            @NonNull ImageView collectImg2, @NonNull LinearLayout collectLl1,
            @NonNull LinearLayout collectLl2, @NonNull TextView contentTv,
            @NonNull TextView detail, @NonNull LinearLayout detailL, @NonNull TextView directorTv,
            @NonNull ImageView img1, @NonNull ImageView img2, @NonNull TextView level,
            @NonNull LinearLayout levelL, @NonNull RecyclerView levelRecyclerView,
            @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView performerTv,
            @NonNull LinearLayout selectionsLl, @NonNull RecyclerView sourceRecyclerView,
            @NonNull TabLayout tabLayout, @NonNull TextView type1, @NonNull TextView type2,
            @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.collectImg1 = collectImg1;
        this.collectImg2 = collectImg2;
        this.collectLl1 = collectLl1;
        this.collectLl2 = collectLl2;
        this.contentTv = contentTv;
        this.detail = detail;
        this.detailL = detailL;
        this.directorTv = directorTv;
        this.img1 = img1;
        this.img2 = img2;
        this.level = level;
        this.levelL = levelL;
        this.levelRecyclerView = levelRecyclerView;
        this.name1 = name1;
        this.name2 = name2;
        this.performerTv = performerTv;
        this.selectionsLl = selectionsLl;
        this.sourceRecyclerView = sourceRecyclerView;
        this.tabLayout = tabLayout;
        this.type1 = type1;
        this.type2 = type2;
        this.typeTv = typeTv;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller places getRoot() itself.
     */
    @NonNull
    public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that
        // parent; the addView below attaches it once when requested and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the CoordinatorLayout root of dialog_introduction; the cast runs only after
     * all twenty-four lookups succeed, so a wrong root type with the right children fails with a
     * ClassCastException, not the missing-view error.
     */
    @NonNull
    public static DialogIntroductionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        // Example: if the layout lacked tabLayout, the twenty lookups before it succeed, id is
        // left at R.id.tabLayout, type1, type2 and type_tv are skipped, and the message names
        // tabLayout.
        missingId: {
            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.close;
            LinearLayout close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.collect_img1;
            ImageView collectImg1 = ViewBindings.findChildViewById(rootView, id);
            if (collectImg1 == null) {
                break missingId;
            }

            id = R.id.collect_img2;
            ImageView collectImg2 = ViewBindings.findChildViewById(rootView, id);
            if (collectImg2 == null) {
                break missingId;
            }

            id = R.id.collect_ll1;
            LinearLayout collectLl1 = ViewBindings.findChildViewById(rootView, id);
            if (collectLl1 == null) {
                break missingId;
            }

            id = R.id.collect_ll2;
            LinearLayout collectLl2 = ViewBindings.findChildViewById(rootView, id);
            if (collectLl2 == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.detailL;
            LinearLayout detailL = ViewBindings.findChildViewById(rootView, id);
            if (detailL == null) {
                break missingId;
            }

            id = R.id.director_tv;
            TextView directorTv = ViewBindings.findChildViewById(rootView, id);
            if (directorTv == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.level;
            TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.levelL;
            LinearLayout levelL = ViewBindings.findChildViewById(rootView, id);
            if (levelL == null) {
                break missingId;
            }

            id = R.id.levelRecyclerView;
            RecyclerView levelRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (levelRecyclerView == null) {
                break missingId;
            }

            id = R.id.name1;
            TextView name1 = ViewBindings.findChildViewById(rootView, id);
            if (name1 == null) {
                break missingId;
            }

            id = R.id.name2;
            TextView name2 = ViewBindings.findChildViewById(rootView, id);
            if (name2 == null) {
                break missingId;
            }

            id = R.id.performer_tv;
            TextView performerTv = ViewBindings.findChildViewById(rootView, id);
            if (performerTv == null) {
                break missingId;
            }

            id = R.id.selections_ll;
            LinearLayout selectionsLl = ViewBindings.findChildViewById(rootView, id);
            if (selectionsLl == null) {
                break missingId;
            }

            id = R.id.sourceRecyclerView;
            RecyclerView sourceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sourceRecyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.type1;
            TextView type1 = ViewBindings.findChildViewById(rootView, id);
            if (type1 == null) {
                break missingId;
            }

            id = R.id.type2;
            TextView type2 = ViewBindings.findChildViewById(rootView, id);
            if (type2 == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            return new DialogIntroductionBinding((CoordinatorLayout) rootView, cancel, close,
                    collectImg1, collectImg2, collectLl1, collectLl2, contentTv, detail, detailL,
                    directorTv, img1, img2, level, levelL, levelRecyclerView, name1, name2,
                    performerTv, selectionsLl, sourceRecyclerView, tabLayout, type1, type2,
                    typeTv);
        }
        // getResourceName gives the package:id/name form, ending in id/tabLayout in the case
        // above, which points straight at the layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
