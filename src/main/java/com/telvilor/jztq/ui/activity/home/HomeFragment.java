/*
 * Turns the home page response into one tab and one pager page per data entry, using a fixed
 * category string requested in loadData. videoHomePage builds a HomeLabelFragment for each entry,
 * titles the tab strip from the same entries and hands each child its title and id once its page
 * is selected. The child then loads its own content. Each child reports scrolling of its
 * horizontal list back here, so the outer pager's swiping is switched off while that list is being
 * dragged. The search button uses the selected page index to pick the category id.
 */
package com.telvilor.jztq.ui.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HomePageListBean;
import com.telvilor.jztq.ui.activity.mine.CollectActivity2;
import com.telvilor.jztq.ui.adapter.ViewPagerAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private TabLayout tabLayout;
    /**
     * Holds the pages in the same order as homePageListBean's data and the tabs, so index i in one
     * means index i in the others.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager2 viewPager;
    private HomePageListBean homePageListBean;
    /**
     * Index of the selected pager page. It is 0 until a page is selected and is read by the search
     * click.
     */
    private int page;
    private LinearLayout search;
    private ImageView filter;
    private LinearLayout history;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initView(View inflate) {
        tabLayout = findViewById(R.id.tabLayout);
        search = findViewById(R.id.search);
        filter = findViewById(R.id.filter);
        history = findViewById(R.id.history);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void loadData() {
        presenter.videoHomePage("动漫");
    }

    @Override
    public void initListener() {
        search.setOnClickListener(this);
        filter.setOnClickListener(this);
        history.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            // The search click does nothing until the first response has arrived.
            if (homePageListBean != null) {
                ((BaseActivity) mContext).jumpToVideoSelectAfterAds(null, homePageListBean.getData().get(page).getId());
            }
        } else if (v.getId() == R.id.filter) {
            goActivity(RankingActivity.class);
        } else if (v.getId() == R.id.history) {
            Map<String, String> data = new HashMap<>();
            data.put("type", "1");
            goActivity(CollectActivity2.class, data);
        }
    }

    @Override
    public void videoHomePage(HomePageListBean homePageListBean) {
        // Switches to the UI thread first because this handler creates fragments and changes
        // views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HomeFragment.this.homePageListBean = homePageListBean;

                // Creates one child per data entry without a label. The label is only given in
                // onPageSelected below, so a page loads its content when it is first selected.
                for (int i = 0; i < homePageListBean.getData().size(); i++) {
                    HomeLabelFragment homeLabelFragment = new HomeLabelFragment();
                    homeLabelFragment.setLabelScrollListener(new HomeLabelFragment.LabelScrollListener() {

                        @Override
                        public void scroll(boolean enable) {
                            // A child passes false while its horizontal list is being dragged or
                            // settling and true once it is idle. This stops a horizontal swipe on
                            // that list from also turning the outer page.
                            viewPager.setUserInputEnabled(enable);
                        }
                    });
                    fragments.add(homeLabelFragment);
                }

                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);

                viewPager.setAdapter(viewPagerAdapter);

                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Saves the position so the search button opens the category of the page
                        // now visible.
                        page = position;
                        Log.e("viewpager", position + "");
                        ((HomeLabelFragment) fragments.get(position)).setLabel(homePageListBean.getData().get(position).getTitle(), homePageListBean.getData().get(position).getId());
                    }
                });

                new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // The tab text comes from the same index as the page, so tab n and page n
                        // always show the same entry.
                        tab.setText(homePageListBean.getData().get(position).getTitle());
                    }
                }).attach();
            }
        });
    }
}
