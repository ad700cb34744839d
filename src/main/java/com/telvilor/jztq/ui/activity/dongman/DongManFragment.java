/*
 * Shows a tabbed video home page. The presenter's videoHomePageDongMan reply creates one
 * DongManLabelFragment per category, wired to a ViewPager2 and a TabLayout, and selecting a page
 * hands that fragment its title and id. A bar with the newest history entry counts down ten
 * seconds and then hides; tapping it opens playback. An unlock dialog counts watched reward ads,
 * which callers report through addUnlockAdsNum, while addAdFreeAdsNum goes to the selected page.
 * Completing the unlock opens a tip dialog whose button calls CustomerUtils.onLineCustomer.
 */
package com.telvilor.jztq.ui.activity.dongman;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.HomePageListBean;
import com.telvilor.jztq.ui.activity.home.RankingActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;
import com.telvilor.jztq.ui.activity.mine.CollectActivity2;
import com.telvilor.jztq.ui.adapter.ViewPagerAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.telvilor.jztq.ui.dialog.SpecialTipDialog;
import com.telvilor.jztq.ui.dialog.UnlockAdsDialog;
import com.telvilor.jztq.utils.CustomerUtils;
import com.telvilor.jztq.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DongManFragment extends BaseFragment implements View.OnClickListener {

    private ImageView filter;
    private LinearLayout search;
    private LinearLayout history;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private LinearLayout record;
    private TextView time, record_name;
    private ImageView shequ;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Holds one DongManLabelFragment per category, in the same order as homePageListBean's data,
     * so page indexes into both.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomePageListBean homePageListBean;
    private HistoryListBean historyListBean;

    /**
     * Index of the selected tab, updated in onPageSelected; it starts at 0 before any selection.
     */
    private int page;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initView(View v) {
        tabLayout = findViewById(R.id.tabLayout);
        search = findViewById(R.id.search);
        filter = findViewById(R.id.filter);
        history = findViewById(R.id.history);
        viewPager = findViewById(R.id.viewPager);
        record = findViewById(R.id.record);
        time = findViewById(R.id.time);
        record_name = findViewById(R.id.record_name);
        shequ = findViewById(R.id.shequ);
    }

    @Override
    public void loadData() {
        presenter.videoHomePageDongMan();
        // History is requested only when the "continue" flag is false, which is also the value
        // when it is unset.
        if (!SpUtils.getBoolean(mContext, "continue", false)) {
            presenter.historicalRecords(1, 10);
        }

    }

    @Override
    public void initListener() {
        search.setOnClickListener(this);
        filter.setOnClickListener(this);
        history.setOnClickListener(this);
        record.setOnClickListener(this);
        shequ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnlockAdsDialog();
            }
        });
        // The countdown starts with the listeners, whether or not the history reply has arrived
        // yet.
        startTimer();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            if (homePageListBean != null) {
                // Uses the id of the category on the current page; until the home reply arrives,
                // homePageListBean is null and a tap does nothing.
                mContext.startActivity(new Intent(mContext, VideoSelectActivity.class).putExtra("id", homePageListBean.getData().get(page).getId()));
            }
        } else if (v.getId() == R.id.filter) {
            goActivity(RankingActivity.class);
        } else if (v.getId() == R.id.history) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            goActivity(CollectActivity2.class, map);
        } else if (v.getId() == R.id.record) {
            // Opens the newest record (index 0) only when the total is not zero, then hides the
            // bar.
            if (historyListBean.getData().getTotal() != 0) {
                HistoryListBean.HistoryBean bean = historyListBean.getData().getList().get(0);
                Map<String, String> map = new HashMap<>();
                map.put("detail_link", bean.getSourceUrl());
                map.put("sourceTitle", bean.getSourceTitle());
                map.put("id", bean.getSourceId());
                map.put("sourceIndex", bean.getSourceIndex());
                goActivity(VideoPlayDetailsActivity.class, map);
                colseRecord();
            }
        }
    }

    @Override
    public void videoHomePageDongMan(HomePageListBean bean) {
        // View work is posted to the UI thread, whichever thread the presenter replies on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homePageListBean = bean;
                // Creates one page fragment for each category in the reply.
                for (int i = 0; i < bean.getData().size(); i++) {
                    DongManLabelFragment fragment = new DongManLabelFragment();
                    fragment.setLabelScrollListener(new DongManLabelFragment.LabelScrollListener() {
                        @Override
                        public void scroll(boolean scroll) {
                            // Lets the child fragment switch pager swiping off and on.
                            viewPager.setUserInputEnabled(scroll);
                        }
                    });
                    fragment.setUnlockDialogListener(new DongManLabelFragment.UnlockDialogListener() {
                        @Override
                        public void showUnlockAdsDialog() {
                            DongManFragment.this.showUnlockAdsDialog();
                        }
                    });
                    fragments.add(fragment);
                }
                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // On each page change this asks the host for an interstitial, records the
                        // index, and gives that page's fragment its title and id, so a label
                        // fragment learns its category when it is selected.
                        super.onPageSelected(position);
                        ((BaseActivity) mContext).showInsertAds();
                        page = position;
                        Log.e("viewpager", position+"");
                        ((DongManLabelFragment) fragments.get(position)).setLabel(bean.getData().get(position).getTitle(), bean.getData().get(position).getId());
                    }
                });
                // Tab titles come from the same data list, so tab i matches page i. attach must
                // follow setAdapter, because TabLayoutMediator throws if the ViewPager2 has no
                // adapter.
                new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(bean.getData().get(position).getTitle());
                    }
                }).attach();
                // Keeps one page on each side of the current one alive.
                viewPager.setOffscreenPageLimit(1);
            }
        });
    }

    @Override
    public void historicalRecords(HistoryListBean bean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyListBean = bean;
                // A total of 0 hides the bar; otherwise the bar shows the title of the first entry
                // in the list.
                if (bean.getData().getTotal() == 0) {
                    record.setVisibility(View.GONE);
                } else {
                    record.setVisibility(View.VISIBLE);
                    record_name.setText(bean.getData().getList().get(0).getSourceTitle());
                }
            }
        });
    }

    /**
     * Hides the history bar; called after it is tapped, when the countdown ends, and when the
     * fragment is hidden.
     */
    public void colseRecord() {
        record.setVisibility(View.GONE);
    }

    private CountDownTimer countDownTimer;

    private void startTimer() {
        // Cancels any earlier timer so that only one countdown updates the text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 10000 ms with a tick every 1000 ms; integer division shows whole seconds, so 4500
        // ms left displays 4.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                colseRecord();
            }
        }.start();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the timer and the bar; becoming visible again restarts neither.
        if (hidden) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            colseRecord();
        }
    }

    private UnlockAdsDialog unlockAdsDialog;

    public void showUnlockAdsDialog() {
        // Builds a fresh dialog only when none is on screen, so repeated taps do not stack
        // dialogs; 3 matches the ad count in the message.
        if (unlockAdsDialog == null || !unlockAdsDialog.isShowing()) {
            unlockAdsDialog = new UnlockAdsDialog(mContext, "解锁专区", "观看3个广告即可解锁全部内容", "去观看", 3, true);
            unlockAdsDialog.setTipListener(new UnlockAdsDialog.TipListener() {
                // The button asks the host to play a reward ad tagged "UnlockAds"; the tag
                // argument is not read.
                @Override
                public void button(int tag) {
                    ((BaseActivity) mContext).showRewardAds("UnlockAds");
                }

                // The tip dialog is shown first, and then the unlock dialog is dismissed.
                @Override
                public void complete() {
                    showSpecialTipDialog();
                    unlockAdsDialog.dismiss();
                }

                @Override
                public void showAds(ATNativeView nativeView) {
                    ((BaseActivity) mContext).showNativeAds(nativeView);
                }

                @Override
                public void close() {

                }
            });
            unlockAdsDialog.show();
        }
    }

    private void showSpecialTipDialog() {
        // A new tip dialog is built on every completed unlock.
        SpecialTipDialog specialTipDialog = new SpecialTipDialog(mContext);
        specialTipDialog.setTipListener(new SpecialTipDialog.TipListener() {
            @Override
            public void button(int tag) {
                CustomerUtils.onLineCustomer(((BaseActivity) mContext));
            }

            @Override
            public void showAds(ATNativeView nativeView) {
                ((BaseActivity) mContext).showNativeAds(nativeView);
            }

            @Override
            public void close() {

            }
        });

        specialTipDialog.show();
    }

    public void addUnlockAdsNum() {
        // The count goes up only while the dialog is showing; otherwise the call has no effect.
        if (unlockAdsDialog != null && unlockAdsDialog.isShowing()) {
            unlockAdsDialog.addAdsNum();
        }
    }

    public void addAdFreeAdsNum() {
        // Forwards to the selected page's fragment; the size check keeps page inside the list when
        // fragments has fewer entries than the index.
        if(fragments != null && !fragments.isEmpty()) {
            if(page < fragments.size()) {
                ((DongManLabelFragment)fragments.get(page)).addAdFreeAdsNum();
            }
        }
    }
}
