/*
 * Supplies ViewPager2 pages straight from a fragment list that the caller owns, so the page count
 * and page order are those of the list.
 */
package com.telvilor.jztq.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages from a fixed list of fragments, one page per entry in list order.
 */
public class ViewPagerAdapter extends FragmentStateAdapter {
    protected final List<Fragment> list;

    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> list) {
        super(fragmentManager, lifecycle);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one; the default item ids are positions,
        // so pages are matched to fragments by index.
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
