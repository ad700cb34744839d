/*
 * Shows one label tab of the comic home page: a looping banner carousel with a page indicator,
 * vertical top and bottom lists, a horizontal rank strip and shortcuts to image pages. It also
 * runs a reward-ad flow that unlocks ad-free time. setLabel stores the title and id, and the title
 * drives presenter.videoHomeDongMan, whose result arrives in videoHomeDongMan and refills the
 * banner and lists on the UI thread. loadData needs the views found by initView, and initListener
 * needs the adapters that loadData creates. The ad-free flow runs from the banner-ads button
 * through a config request, an expiry and daily-limit check, a reward ad and a KingKongZoneDialog,
 * keeping the expiry and daily count in SpUtils.
 */
package com.telvilor.jztq.ui.activity.dongman;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HighLowValueConfigBean;
import com.telvilor.jztq.bean.VideoHomeListBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.ImageActivity;
import com.telvilor.jztq.ui.activity.home.RankingActivity;
import com.telvilor.jztq.ui.adapter.dongman.ComicLabelViewPagerAdapter;
import com.telvilor.jztq.ui.adapter.home.DropAdapter;
import com.telvilor.jztq.ui.adapter.home.HomeBottomAdapter;
import com.telvilor.jztq.ui.adapter.home.HomeRankAdapter;
import com.telvilor.jztq.ui.adapter.home.HomeTopAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.telvilor.jztq.ui.dialog.KingKongZoneDialog;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首页下的分栏列表
 */
public class DongManLabelFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Receives false while the rank strip is touched, dragged or settling, and true once it is
     * released or idle.
     */
    interface LabelScrollListener {
        void scroll(boolean canScroll);
    }

    /**
     * Callback that setUnlockDialogListener can install; showUnlockAdsDialog prefers it over the
     * parent fragment.
     */
    interface UnlockDialogListener {
        void showUnlockAdsDialog();
    }

    private RecyclerView drop;
    private RecyclerView hotRecyclerView;
    private RecyclerView rankRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ViewPager2 banner;
    private HomeTopAdapter homeTopAdapter;
    private HomeRankAdapter homeRankAdapter;
    private HomeBottomAdapter homeBottomAdapter;
    private String title;
    private LinearLayout top;
    private NestedScrollView scrollView;
    /**
     * Per-load flags for the four inline ad slots; each slot is shown at most once until a refresh
     * or a new response clears all four.
     */
    private boolean ads1, ads2, ads3, ads4;
    private DropAdapter dropAdapter;
    private LinearLayout rank;
    LabelScrollListener labelScrollListener;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;

    private final int bannerTime = 5000;
    private ComicLabelViewPagerAdapter bannerViewPagerAdapter;

    /**
     * Banner pages in looping order: the real carousel items with a copy of the last item in front
     * and a copy of the first at the end. The ViewPager2 adapter and the drop indicator share this
     * same list.
     */
    private List<Fragment> banners = new ArrayList<>();
    private ViewPager2.OnPageChangeCallback bannerPageCallback;

    /**
     * Position of the banner page last selected; the auto-advance message and the loop jump both
     * read it.
     */
    private int pager;
    private KingKongZoneDialog kingKongZoneDialog;

    /**
     * Message 1 advances the banner by one page and schedules the next advance in bannerTime ms.
     * The resulting onPageSelected removes pending 1s and posts a new one, so only one advance
     * stays queued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                banner.setCurrentItem(pager + 1);
                handler.sendEmptyMessageDelayed(1, bannerTime);
            }
        }
    };

    private void getBannerAdFreeConfig() {
        // The answer arrives in getHighLowValueConfig, which starts the ad-free flow.
        presenter.getHighLowValueConfig("bannerAdFree");
    }

    private int adFreeDailyMaxTimes;
    private HighLowValueConfigBean.DataBean dataBean;
    private static final String SP_KEY_AD_FREE_EXPIRE_TIME = "ad_free_expire_time";
    private static final String SP_KEY_AD_FREE_DAILY_COUNT = "ad_free_daily_count";
    private static final String SP_KEY_AD_FREE_DAILY_TIME = "ad_free_daily_time";

    @Override
    public void getHighLowValueConfig(HighLowValueConfigBean bean) {
        // The data is kept in dataBean so that addAdFreeAdsNum can later build the dialog from the
        // same config.
        dataBean = bean.getData();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing bean or data ends the flow with no toast and no ad.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                adFreeDailyMaxTimes = bean.getData().getAdFreeDailyMaxTimes();
                int adFreeAdCount = bean.getData().getAdFreeAdCount();

                startAdFreeAds(adFreeAdCount);
            }
        });
    }

    /**
     * Checks run in order: a zero or negative ad count, an expiry still in the future, then the
     * daily limit. Only if all pass is the reward ad requested with the "adFreeAds" tag.
     */
    private void startAdFreeAds(int adFreeAdCount) {
        if (adFreeAdCount <= 0) {
            ToastUtil.showMessage("无需观看广告");
            return;
        }
        // Zero means no expiry stored; for example, a stored expiry 10 minutes from now stops the
        // flow with a toast.
        long expireTime = SpUtils.getLong(mContext, SP_KEY_AD_FREE_EXPIRE_TIME, 0);
        if (expireTime > 0 && System.currentTimeMillis() < expireTime) {
            ToastUtil.showMessage("正在享受免广特权，快去试试吧");
            return;
        }
        if (checkAdFreeDailyLimit()) {
            return;
        }
        ((BaseActivity) mContext).showRewardAds("adFreeAds");
    }

    /**
     * Reuses a dialog that is showing by bumping its ad counter; otherwise opens a fresh dialog
     * with type 1 and lookType 0, so the ad-free count is used.
     */
    private void showNextAdFreeAd(HighLowValueConfigBean.DataBean dataBean) {
        if (kingKongZoneDialog == null) {
            showBannerAdFreeDialog(dataBean, 1, 0);
            return;
        }
        if (kingKongZoneDialog.isShowing()) {
            kingKongZoneDialog.addAdsNum();
        } else {
            showBannerAdFreeDialog(dataBean, 1, 0);
        }
    }

    public void addAdFreeAdsNum() {
        showNextAdFreeAd(dataBean);
    }

    /**
     * Compares year and day-of-year in the default time zone; a zero or negative time is never the
     * same day, so an unset record counts as a new day.
     */
    private boolean isSameDay(long time) {
        if (time <= 0) {
            return false;
        }
        Calendar savedDay = Calendar.getInstance();
        savedDay.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        return savedDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && savedDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * On a new day the count restarts at 1 and the day is stamped with now; on the same day the
     * stored count goes up by one, for example from 2 to 3.
     */
    private void recordAdFreeDailyCount() {
        long lastDate = SpUtils.getLong(mContext, SP_KEY_AD_FREE_DAILY_TIME, 0);
        if (!isSameDay(lastDate)) {
            SpUtils.putInt(mContext, SP_KEY_AD_FREE_DAILY_COUNT, 1);
            SpUtils.putLong(mContext, SP_KEY_AD_FREE_DAILY_TIME, System.currentTimeMillis());
            return;
        }
        int count = SpUtils.getInt(mContext, SP_KEY_AD_FREE_DAILY_COUNT, 0);
        SpUtils.putInt(mContext, SP_KEY_AD_FREE_DAILY_COUNT, count + 1);
    }

    /**
     * On a new day the count is zeroed but the day stamp is left for recordAdFreeDailyCount to
     * set. A max of zero or less means no limit; with a max of 3, a count of 3 on the same day
     * blocks.
     */
    private boolean checkAdFreeDailyLimit() {
        long lastDate = SpUtils.getLong(mContext, SP_KEY_AD_FREE_DAILY_TIME, 0);
        if (!isSameDay(lastDate)) {
            SpUtils.putInt(mContext, SP_KEY_AD_FREE_DAILY_COUNT, 0);
            return false;
        }
        int count = SpUtils.getInt(mContext, SP_KEY_AD_FREE_DAILY_COUNT, 0);
        if (adFreeDailyMaxTimes > 0 && count >= adFreeDailyMaxTimes) {
            ToastUtil.showMessage("今日免广告次数已用尽，明天再来薅福利吧");
            return true;
        }
        return false;
    }

    private UnlockDialogListener unlockDialogListener;

    public void setUnlockDialogListener(UnlockDialogListener listener) {
        this.unlockDialogListener = listener;
    }

    /**
     * The installed listener wins; without it the request goes to the parent fragment when that
     * parent is a DongManFragment, and is only logged otherwise.
     */
    private void showUnlockAdsDialog() {
        if (unlockDialogListener != null) {
            unlockDialogListener.showUnlockAdsDialog();
            return;
        }
        Fragment parentFragment = getParentFragment();
        android.util.Log.e("UnlockAds", "parent=" + parentFragment);
        if (parentFragment instanceof DongManFragment) {
            ((DongManFragment) parentFragment).showUnlockAdsDialog();
        } else {
            android.util.Log.e("UnlockAds", "parent is not DongManFragment");
        }
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the container is only used for layout params.
        return inflater.inflate(R.layout.fragment_home_label, container, false);
    }

    public void initView(View view) {
        hotRecyclerView = findViewById(R.id.hotRecyclerView);
        rankRecyclerView = findViewById(R.id.rankRecyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        banner = findViewById(R.id.banner);
        top = findViewById(R.id.top);
        scrollView = findViewById(R.id.scrollView);
        rank = findViewById(R.id.rank);
        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
        drop = findViewById(R.id.drop);
        xinfan = findViewById(R.id.xinfan);
        tongren = findViewById(R.id.tongren);
        bannerAds = findViewById(R.id.bannerAds);
    }

    @Override
    public void loadData() {
        // One field is reused for four managers; each RecyclerView keeps its own instance, and the
        // field ends up holding the drop manager.
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        homeTopAdapter = new HomeTopAdapter(mContext);
        hotRecyclerView.setLayoutManager(linearLayoutManager);
        hotRecyclerView.setAdapter(homeTopAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        homeRankAdapter = new HomeRankAdapter(mContext);
        rankRecyclerView.setLayoutManager(linearLayoutManager);
        rankRecyclerView.setAdapter(homeRankAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        homeBottomAdapter = new HomeBottomAdapter(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(homeBottomAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        dropAdapter = new DropAdapter(mContext);
        drop.setLayoutManager(linearLayoutManager);
        drop.setAdapter(dropAdapter);
        // Banner fragments belong to this fragment's child manager and lifecycle, so they are
        // created and destroyed with this tab.
        bannerViewPagerAdapter = new ComicLabelViewPagerAdapter(getChildFragmentManager(), getLifecycle(), banners);
        banner.setAdapter(bannerViewPagerAdapter);
        // ViewPager2 keeps no saved state of its own; the pages are rebuilt from each response.
        banner.setSaveEnabled(false);
        // onTouch reports the rank strip's touches to labelScrollListener.
        rankRecyclerView.setOnTouchListener(this);
        rank.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        homeTopAdapter.setOnItemClickListener(new HomeTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int childPosition, String name) {
                ((BaseActivity) mContext).jumpToVideoSelectAfterAds(name, id_2);
            }

            @Override
            public void onMoreClick(View v, int position) {
                ((MainActivity) mContext).goGame();
            }

            @Override
            public void onTitleClick(View v, int position) {

            }

            @Override
            public void addAdsView(ATNativeView view, int pager) {
                ((MainActivity) mContext).showNativeAds(view);
            }
        });
        homeBottomAdapter.setOnItemClickListener(new HomeBottomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int childPosition, String name) {
                ((BaseActivity) mContext).jumpToVideoSelectAfterAds(name, id_2);
            }

            @Override
            public void onMoreClick(View v, int position) {
                ((MainActivity) mContext).goGame();
            }

            @Override
            public void addAdsView(ATNativeView view, int pager) {
                ((MainActivity) mContext).showNativeAds(view);
            }
        });
        homeRankAdapter.setOnItemClickListener(new HomeRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String name) {
                ((BaseActivity) mContext).jumpToVideoSelectAfterAds(name, id_2);
            }
        });
        // labelScrollListener is called here without a null check, so setLabelScrollListener must
        // run before the rank strip can scroll.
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
                // Past 1000 px the back-to-top button appears, and tapping it smooth-scrolls to 0.
                if (scrollY >= 1000) {
                    top.setVisibility(View.VISIBLE);
                } else {
                    top.setVisibility(View.GONE);
                }
                // Thresholds are checked from highest to lowest and each match returns, so one
                // scroll event turns on at most one slot. A jump to 6000 shows slot 4 first, and
                // later events turn on slots 3, 2 and 1 in turn. The size checks keep setAdsShow
                // from pointing past the list.
                if (scrollY >= 5000 && !ads4 && homeBottomAdapter.list.size() > 1) {
                    ads4 = true;
                    homeBottomAdapter.setAdsShow(1);
                    return;
                }
                if (scrollY >= 3500 && !ads3 && homeBottomAdapter.list.size() > 0) {
                    ads3 = true;
                    homeBottomAdapter.setAdsShow(0);
                    return;
                }
                if (scrollY >= 1500 && !ads2 && homeTopAdapter.list.size() > 1) {
                    ads2 = true;
                    homeTopAdapter.setAdsShow(1);
                    return;
                }
                if (scrollY >= 50 && !ads1 && homeTopAdapter.list.size() > 0) {
                    ads1 = true;
                    homeTopAdapter.setAdsShow(0);
                    return;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a title nothing is requested, but the header is still finished at once;
                // it never waits for the response.
                if (!StringUtils.isEmpty(title)) {
                    ads1 = ads2 = ads3 = ads4 = false;
                    Log.e("huadong", "22222222222222222222222222");
                    presenter.videoHomeDongMan(title);
                }
                refreshLayout.finishRefresh();
            }
        });
        classicsHeader.setEnableLastTime(false);
        // This covers a setLabel call that came before the presenter existed, when the request
        // there was skipped.
        if (!StringUtils.isEmpty(title)) {
            Log.e("huadong", "111111111111111111111");
            presenter.videoHomeDongMan(title);
        }

        xinfan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.util.Log.e("UnlockAds", "xinfan click");
                // The "type" extra picks the ImageActivity variant: 0 for the xinfan shortcut, 1
                // for tongren.
                mContext.startActivity(new Intent(mContext, ImageActivity.class)
                        .putExtra("type", 0));
            }
        });
        tongren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.util.Log.e("UnlockAds", "tongren click");
                mContext.startActivity(new Intent(mContext, ImageActivity.class)
                        .putExtra("type", 1));
            }
        });
        bannerAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.util.Log.e("UnlockAds", "bannerAds click");
                getBannerAdFreeConfig();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the rank header uses this listener; any other view is ignored.
        if (v.getId() == R.id.rank) {
            goActivity(RankingActivity.class);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch first reports false; UP or CANCEL then reports true. Returning true on DOWN
        // claims the gesture so that its later events come here too.
        labelScrollListener.scroll(false);
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            labelScrollListener.scroll(true);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return false;
    }

    private LinearLayout tongren;
    private LinearLayout xinfan;
    private ImageView bannerAds;

    @Override
    public void videoHomeDongMan(VideoHomeListBean homeListBean) {
        // Runs on the UI thread because the views and adapters must be changed there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ads1 = false;
                ads2 = false;
                ads3 = false;
                ads4 = false;
                banners.clear();
                Log.e("123456", "111111111111");
                for (int i = 0; i < homeListBean.getData().getCarousel().size(); i++) {
                    Log.e("123456", "0000000000000000000000");
                    BannerFragment bannerFragment = new BannerFragment();
                    bannerFragment.setData(homeListBean.getData().getCarousel().get(i), id_2);
                    banners.add(bannerFragment);
                }
                // Example: carousel A, B, C gives banners C, A, B, C, A, size 5; with one item X
                // it gives X, X, X.
                if (homeListBean.getData().getCarousel().size() >= 1) {
                    BannerFragment bannerFragment = new BannerFragment();
                    bannerFragment.setData(homeListBean.getData().getCarousel().get(0), id_2);
                    banners.add(banners.size(), bannerFragment);
                    BannerFragment bannerFragment1 = new BannerFragment();
                    bannerFragment1.setData(homeListBean.getData().getCarousel().get(homeListBean.getData().getCarousel().size() - 1), id_2);
                    banners.add(0, bannerFragment1);
                }
                bannerViewPagerAdapter.notifyDataSetChanged();
                // The indicator gets the same list, so it always matches the banner page count.
                dropAdapter.setList(banners);
                dropAdapter.notifyDataSetChanged();
                Log.e("123456", "222222222222222222");
                // Each response replaces the previous response's callback instead of adding one more.
                if (bannerPageCallback != null) {
                    banner.unregisterOnPageChangeCallback(bannerPageCallback);
                }
                banner.registerOnPageChangeCallback(bannerPageCallback = new ViewPager2.OnPageChangeCallback() {

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        pager = position;
                        // A manual swipe also clears the queued advance and restarts the 5000 ms
                        // wait.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, bannerTime);
                        dropAdapter.setPage(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        // Once the pager is idle it jumps to the real copy with no animation: with
                        // size 5, position 0 goes to 3 and position 4 goes to 1, so the loop seems
                        // endless.
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            if (pager == 0) {
                                banner.setCurrentItem(banners.size() - 2, false);
                            }
                            if (pager == banners.size() - 1) {
                                banner.setCurrentItem(1, false);
                            }
                        }
                    }
                });
                // Starts on the first real item; an empty carousel leaves banners empty and skips
                // this.
                if (banners.size() > 1) {
                    banner.setCurrentItem(1, false);
                }
                handler.sendEmptyMessageDelayed(1, bannerTime);
                homeTopAdapter.setList(homeListBean.getData().getListTop());
                homeTopAdapter.notifyDataSetChanged();
                homeBottomAdapter.setList(homeListBean.getData().getListBottom());
                homeBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    private String id_2;

    /**
     * If the presenter already exists the request goes out now; otherwise initListener sends it
     * once the title is set.
     */
    public void setLabel(String title, String id_2) {
        this.title = title;
        this.id_2 = id_2;
        if (presenter != null) {
            presenter.videoHomeDongMan(title);
        }
    }

    public void setLabelScrollListener(LabelScrollListener labelScrollListener) {
        this.labelScrollListener = labelScrollListener;
    }

    @Override
    public void onDestroyView() {
        // The auto-advance stops with the banner's view; a new view loads again and restarts it.
        handler.removeMessages(1);
        super.onDestroyView();
    }

    /**
     * lookType 0 takes the ad-free ad count and 1 the doubling ad count; any other value gives 0
     * ads. type is passed to the dialog unchanged.
     */
    private void showBannerAdFreeDialog(HighLowValueConfigBean.DataBean dataBean, int type, int lookType) {
        int adCount;
        if (lookType == 0) {
            adCount = dataBean.getAdFreeAdCount();
        } else if (lookType == 1) {
            adCount = dataBean.getDoubleAdCount();
        } else {
            adCount = 0;
        }

        kingKongZoneDialog = new KingKongZoneDialog(mContext, type, adCount,
                dataBean.getDoubleDuration(), lookType);
        kingKongZoneDialog.setTipListener(new KingKongZoneDialog.TipListener() {
            @Override
            public void close() {
            }

            @Override
            public void button() {
                ((BaseActivity) mContext).showRewardAds("adFreeAds");
            }

            @Override
            public void showAds(ATNativeView atNativeView) {
                ((BaseActivity) mContext).showNativeAds(atNativeView);
            }

            @Override
            public void complete(int lookType) {
                kingKongZoneDialog.dismiss();
                if (lookType == 0) {
                    // Example: an ad-free duration of 30 stores now plus 1,800,000 ms. The dialog
                    // is then reopened with lookType 1 to offer the doubling ads, and one daily
                    // use is recorded.
                    long expireTime = System.currentTimeMillis() + dataBean.getAdFreeDuration() * 60000L;
                    SpUtils.putLong(mContext, SP_KEY_AD_FREE_EXPIRE_TIME, expireTime);
                    ToastUtil.showMessage("解锁成功已开启" + dataBean.getAdFreeDuration() + "分钟免广特权");
                    showBannerAdFreeDialog(dataBean, 0, 1);
                    recordAdFreeDailyCount();
                } else {
                    // Replaces the stored expiry with now plus doubleDuration minutes; it does not
                    // add to the expiry already stored.
                    long expireTime = System.currentTimeMillis() + dataBean.getDoubleDuration() * 60000L;
                    SpUtils.putLong(mContext, SP_KEY_AD_FREE_EXPIRE_TIME, expireTime);
                    ToastUtil.showMessage("您的免广特权已增加" + dataBean.getDoubleDuration() + "分钟");
                }
            }
        });
        kingKongZoneDialog.show();
    }
}
