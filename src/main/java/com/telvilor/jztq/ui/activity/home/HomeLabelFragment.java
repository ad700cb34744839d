/*
 * Shows one home category: a looping banner, a vertical top list, a horizontal rank list and a
 * vertical bottom list, all filled from one videoHome response. The parent calls setLabel with a
 * title and id; the title is used for loading and the id is passed to every click that opens a
 * video. Loading starts from setLabel if the presenter is already there, otherwise from
 * initListener, and again on pull-to-refresh. Each response resets the four ad flags. The scroll
 * listener then switches native ads on in the two adapters as the page scrolls down. A Handler
 * advances the banner every bannerTime milliseconds, and the page callback turns the padded copies
 * at each end into a seamless loop.
 */
package com.telvilor.jztq.ui.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoHomeListBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.dongman.BannerFragment;
import com.telvilor.jztq.ui.adapter.dongman.ComicLabelViewPagerAdapter;
import com.telvilor.jztq.ui.adapter.home.HomeBottomAdapter;
import com.telvilor.jztq.ui.adapter.home.HomeRankAdapter;
import com.telvilor.jztq.ui.adapter.home.HomeTopAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.telvilor.jztq.utils.StringUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeLabelFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    private RecyclerView hotRecyclerView;
    private RecyclerView rankRecyclerView;
    private RecyclerView recyclerView;

    /**
     * Reused for three different managers. Each RecyclerView keeps its own instance, and the field
     * ends up holding only the bottom list's manager.
     */
    private LinearLayoutManager linearLayoutManager;

    private HomeTopAdapter homeTopAdapter;
    private HomeRankAdapter homeRankAdapter;
    private HomeBottomAdapter homeBottomAdapter;

    private ViewPager2 banner;
    /**
     * Once a response has more than one carousel item, this holds a copy of the last item in front
     * and a copy of the first at the end. For carousel [A,B,C] it holds [C',A,B,C,A'], and the
     * real items sit at indexes 1 to size-2.
     */
    private List<Fragment> banners = new ArrayList<>();
    private ComicLabelViewPagerAdapter bannerViewPagerAdapter;
    private ViewPager2.OnPageChangeCallback bannerPageCallback;

    /**
     * Position of the banner page last selected. The Handler advances from here, and the idle
     * check compares it to the padded ends.
     */
    private int pager;
    private final int bannerTime = 5000;

    private LinearLayout top;
    private NestedScrollView scrollView;

    private LinearLayout rank;
    private String id_2;
    private String title;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    /**
     * ads1 to ads4 record which of the four ad slots has already been switched on since the last
     * load, so each slot is triggered at most once per load.
     */
    private boolean ads1;
    private boolean ads2;
    private boolean ads3;
    private boolean ads4;

    /**
     * Set by the parent before this page is used. The touch and scroll handlers call it without a
     * null check.
     */
    LabelScrollListener labelScrollListener;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_label, container, false);
    }

    @Override
    public void initView(View inflate) {
        hotRecyclerView = findViewById(R.id.hotRecyclerView);
        rankRecyclerView = findViewById(R.id.rankRecyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        banner = findViewById(R.id.banner);
        top = findViewById(R.id.top);
        scrollView = findViewById(R.id.scrollView);
        rank = findViewById(R.id.rank);
        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
    }

    @Override
    public void loadData() {
        // Creates the adapters that initListener registers listeners on, so this must run before
        // initListener.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        homeTopAdapter = new HomeTopAdapter(mContext);
        hotRecyclerView.setLayoutManager(linearLayoutManager);
        hotRecyclerView.setAdapter(homeTopAdapter);

        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        homeRankAdapter = new HomeRankAdapter(mContext);
        rankRecyclerView.setLayoutManager(linearLayoutManager);
        rankRecyclerView.setAdapter(homeRankAdapter);

        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        homeBottomAdapter = new HomeBottomAdapter(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(homeBottomAdapter);

        bannerViewPagerAdapter = new ComicLabelViewPagerAdapter(getChildFragmentManager(), getLifecycle(), banners);
        banner.setAdapter(bannerViewPagerAdapter);
        // Turns off saved-state restore for the banner pager. Its pages are rebuilt from each
        // response instead.
        banner.setSaveEnabled(false);

        // The touch listener and the scroll-state listener both tell the parent to stop or allow
        // paging while the rank list is in use.
        rankRecyclerView.setOnTouchListener(this);
        rank.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        homeTopAdapter.setOnItemClickListener(new HomeTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int pos, String name) {
                ((BaseActivity) mContext).jumpToVideoSelectAfterAds(name, id_2);
            }

            @Override
            public void onMoreClick(View view, int position) {
                ((MainActivity) mContext).goGame();
            }

            @Override
            public void addAdsView(ATNativeView atNativeView, int page) {
                ((MainActivity) mContext).showNativeAds(atNativeView);
            }

            @Override
            public void onTitleClick(View view, int position) {

            }
        });

        homeBottomAdapter.setOnItemClickListener(new HomeBottomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int pos, String name) {
                ((BaseActivity) mContext).jumpToVideoSelectAfterAds(name, id_2);
            }

            @Override
            public void onMoreClick(View view, int position) {
                ((MainActivity) mContext).goGame();
            }

            @Override
            public void addAdsView(ATNativeView atNativeView, int page) {
                ((MainActivity) mContext).showNativeAds(atNativeView);
            }
        });

        homeRankAdapter.setOnItemClickListener(new HomeRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String name) {
                ((BaseActivity) mContext).jumpToVideoSelectAfterAds(name, id_2);
            }
        });

        rankRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    labelScrollListener.scroll(false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    labelScrollListener.scroll(false);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    labelScrollListener.scroll(true);
                }
            }
        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= 1000) {
                    top.setVisibility(View.VISIBLE);
                } else {
                    top.setVisibility(View.GONE);
                }

                // The else-if chain is checked from the deepest threshold first and turns on at
                // most one slot per scroll event. Example: the first event arrives at scrollY 4000
                // with one bottom item and two top items. The ads4 check fails because the bottom
                // list has only one item, so ads3 is set. The next event at 4000 sets ads2, and
                // the one after that sets ads1, because scrollY >= 0 always holds.
                if (scrollY >= 5000 && !ads4 && homeBottomAdapter.list.size() > 1) {
                    ads4 = true;
                    homeBottomAdapter.setAdsShow(1);
                } else if (scrollY >= 3500 && !ads3 && homeBottomAdapter.list.size() > 0) {
                    ads3 = true;
                    homeBottomAdapter.setAdsShow(0);
                } else if (scrollY >= 1500 && !ads2 && homeTopAdapter.list.size() > 1) {
                    ads2 = true;
                    homeTopAdapter.setAdsShow(1);
                } else if (scrollY >= 0 && !ads1 && homeTopAdapter.list.size() > 0) {
                    ads1 = true;
                    homeTopAdapter.setAdsShow(0);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no title yet there is nothing to reload, but finishRefresh still runs so
                // the header never stays in its refreshing state.
                if (!StringUtils.isEmpty(title)) {
                    ads1 = false;
                    ads2 = false;
                    ads3 = false;
                    ads4 = false;
                    Log.e("huadong", "22222222222222222222222222");
                    presenter.videoHome(title);
                }
                refreshLayout.finishRefresh();
            }
        });

        classicsHeader.setEnableLastTime(false);

        // Loads here when setLabel gave a title before the presenter existed. When setLabel came
        // later, it loads by itself.
        if (!StringUtils.isEmpty(title)) {
            Log.e("huadong", "111111111111111111111");
            presenter.videoHome(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rank) {
            goActivity(RankingActivity.class);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Paging is turned off on every touch event and back on at UP or CANCEL. It returns true
        // only for ACTION_DOWN and false for the others, so those still reach the list's own
        // handling.
        labelScrollListener.scroll(false);
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            labelScrollListener.scroll(true);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void videoHome(VideoHomeListBean videoHomeListBean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A new response brings new lists, so all four ad slots may be triggered again by
                // scrolling.
                ads1 = false;
                ads2 = false;
                ads3 = false;
                ads4 = false;

                banners.clear();
                for (int i = 0; i < videoHomeListBean.getData().getCarousel().size(); i++) {
                    BannerFragment bannerFragment = new BannerFragment();
                    bannerFragment.setData(videoHomeListBean.getData().getCarousel().get(i), id_2);
                    banners.add(bannerFragment);
                }

                // Padding is added only with two or more items. The first item's copy goes to the
                // end and the last item's copy to the front, so swiping past either end shows the
                // expected neighbour before the jump.
                if (videoHomeListBean.getData().getCarousel().size() > 1) {
                    BannerFragment bannerFragment = new BannerFragment();
                    bannerFragment.setData(videoHomeListBean.getData().getCarousel().get(0), id_2);
                    banners.add(banners.size(), bannerFragment);

                    BannerFragment bannerFragment1 = new BannerFragment();
                    bannerFragment1.setData(videoHomeListBean.getData().getCarousel().get(videoHomeListBean.getData().getCarousel().size() - 1), id_2);
                    banners.add(0, bannerFragment1);
                }
                bannerViewPagerAdapter.notifyDataSetChanged();

                // Each response replaces the previous response's callback instead of adding one
                // more. Every selection restarts the timer, so after a manual swipe the next
                // auto-advance still waits the full 5 seconds.
                if (bannerPageCallback != null) {
                    banner.unregisterOnPageChangeCallback(bannerPageCallback);
                }
                banner.registerOnPageChangeCallback(bannerPageCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        pager = position;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, bannerTime);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            // When the pager comes to rest on a padded copy, it jumps without
                            // animation to the real item with the same content. With
                            // [C',A,B,C,A'], resting on 0 jumps to 3 (C) and resting on 4 jumps to
                            // 1 (A).
                            if (pager == 0) {
                                banner.setCurrentItem(banners.size() - 2, false);
                            }
                            if (pager == banners.size() - 1) {
                                banner.setCurrentItem(1, false);
                            }
                        }
                    }
                });

                if (banners.size() > 1) {
                    // Starts on index 1, the first real item, rather than on the padded copy of
                    // the last one.
                    banner.setCurrentItem(1, false);
                }
                // Starts the auto-advance; after that, each page selection removes and reposts
                // message 1.
                handler.sendEmptyMessageDelayed(1, bannerTime);

                homeTopAdapter.setList(videoHomeListBean.getData().getListTop());
                homeTopAdapter.notifyDataSetChanged();

                homeBottomAdapter.setList(videoHomeListBean.getData().getListBottom());
                homeBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called by the parent when this page is selected, so it runs on every reselection and reloads
     * each time. The id is stored for click handling and is not sent with the request.
     */
    public void setLabel(String title, String id) {
        this.title = title;
        id_2 = id;
        if (presenter != null) {
            Log.e("huadong", "3333333333333333333333333333");
            presenter.videoHome(title);
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Moves one page forward with animation and schedules the next step. From the last
                // real item this lands on the padded copy, and the idle check then jumps back to
                // index 1.
                banner.setCurrentItem(pager + 1);
                handler.sendEmptyMessageDelayed(1, bannerTime);
            }
        }
    };

    public void setLabelScrollListener(LabelScrollListener labelScrollListener) {
        this.labelScrollListener = labelScrollListener;
    }

    @Override
    public void onDestroyView() {
        // The auto-advance stops with the banner's view; a new view loads again and restarts it.
        handler.removeMessages(1);
        super.onDestroyView();
    }

    interface LabelScrollListener {

        void scroll(boolean enable);

    }

}
