package com.telvilor.jztq.ui.adapter.dongman;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.telvilor.jztq.ui.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * Banner pages. The caller clears and refills the same list on every load, so each page is keyed
 * by its fragment instance rather than its position: a rebound page shows the new banner, and the
 * old fragments are let go.
 */
public class ComicLabelViewPagerAdapter extends ViewPagerAdapter {

    public ComicLabelViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> list) {
        super(fragmentManager, lifecycle, list);
    }

    @Override
    public long getItemId(int position) {
        // Uses the identity of the fragment instance as the id. When the list is refilled with new
        // fragments, the ids change, so ViewPager2 drops the old fragments instead of keeping them
        // by position.
        return System.identityHashCode(list.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // An id counts as present only while its fragment is still in the list.
        for (Fragment fragment : list) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
