/*
 * Hosts the favourites and history lists as two tabbed pages and coordinates the actions that span
 * both of them. initAttr builds the two fragments in a fixed order, favourites at index 0 and
 * history at 1, and every page check in the activity relies on that order. The edit button and
 * page changes switch each fragment's edit mode. Delete and clear requests go through a
 * confirmation dialog to the presenter, whose result callbacks end edit mode and refresh the
 * affected list on the main thread. A download waits behind a reward ad: the pending item is
 * stored, and lookAdsSuccess hands it to the fragment it came from.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.ui.adapter.ViewPagerAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏、历史记录: favourites and history as two pages. Extra "type": "1" opens history, anything
 * else favourites.
 */
public class CollectActivity2 extends BaseActivity {
    /**
     * Tag passed to showRewardAds and matched in lookAdsSuccess, so only a reward for this request
     * starts a download.
     */
    private static final String TAG_DOWNLOAD = "download";

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ImageView edit, clear;
    private String type;
    private CollectionFragment collectionFragment;
    private HistoryFragment historyFragment;
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Pending download, kept between startDownloadAfterRewardAd and the reward callback; null
     * means none is waiting. downloadPosition and downloadFromCollection belong to the same
     * request and say at what list position, and in which fragment, it runs.
     */
    private HistoryListBean.HistoryBean downloadBean;
    private int downloadPosition;
    private boolean downloadFromCollection;

    @Override
    public int setLayout() {
        return R.layout.activity_collect_container;
    }

    @Override
    public void initVar() {
        type = StringUtils.cleanEmpty(getIntent().getStringExtra("type"));
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        edit = findViewById(R.id.edit);
        clear = findViewById(R.id.clear);
    }

    @Override
    public void initAttr() {
        // The arguments 0 and 1 match each fragment's index in fragments, which is also its page
        // and tab position.
        collectionFragment = CollectionFragment.Companion.newInstance(0);
        historyFragment = HistoryFragment.Companion.newInstance(1);
        fragments.add(collectionFragment);
        fragments.add(historyFragment);
        // The adapter hands out these same instances, so the fields above are the very fragments
        // shown as pages and later called into.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Tab labels follow page order: 收藏 for favourites at 0, 历史 for history at 1.
                tab.setText(position == 0 ? "收藏" : "历史");
            }
        }).attach();
        // false jumps to the page without the scroll animation; the clear button starts visible
        // only when history is the opening page.
        viewPager.setCurrentItem(type.equals("1") ? 1 : 0, false);
        clear.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initAction() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Leaving a page ends its edit mode; clearing exists only for history.
                setEdit(position == 0 ? 1 : 0, false);
                clear.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the current page's edit mode: a page in edit mode leaves it, any other
                // page enters it.
                int page = viewPager.getCurrentItem();
                boolean editing = page == 0 ? collectionFragment.getEditState() : historyFragment.getEditState();
                setEdit(page, !editing);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs only after the user confirms with 继续.
                confirm(new TipDialog(CollectActivity2.this, "提示", "您即将清空您的历史记录，是否继续？", "继续", "取消"),
                        () -> presenter.clearHistoricalData());
            }
        });
    }

    /**
     * Only a page whose view exists has a list to switch.
     */
    private void setEdit(int page, boolean isEdit) {
        if (page == 0 && collectionFragment.getView() != null) {
            collectionFragment.setEdit(isEdit);
        } else if (page == 1 && historyFragment.getView() != null) {
            historyFragment.setEdit(isEdit);
        }
    }

    /**
     * type 1 deletes the selected favourites, type 2 the selected history entries. The source urls
     * go to the server joined by "---".
     */
    public void showDeleteDialog(int type, List<HistoryListBean.HistoryBean> all) {
        // Joins the sourceUrl of each selected entry in list order; for selected A and C out of A,
        // B, C the result is "A---C".
        String urls = "";
        for (HistoryListBean.HistoryBean bean : all) {
            if (bean.isSelect()) {
                urls = StringUtils.isEmpty(urls) ? bean.getSourceUrl() : urls + "---" + bean.getSourceUrl();
            }
        }
        // Nothing selected: a toast asks for a choice, and no dialog or request follows.
        if (StringUtils.isEmpty(urls)) {
            ToastUtil.showMessage("请选择要删除的内容");
            return;
        }
        // Effectively final copy, needed because the lambda below cannot capture urls, which the
        // loop reassigns.
        final String selected = urls;
        confirm(new TipDialog(this, "提示", type == 1 ? "即将删除所选收藏，是否继续？" : "即将删除所选历史记录，是否继续？"), () -> {
            if (type == 1) {
                presenter.deleteFavorites(selected);
            } else {
                presenter.deleteHistory(selected);
            }
        });
    }

    /**
     * Shows the confirmation; its sure button runs onSure.
     */
    private void confirm(TipDialog tipDialog, Runnable onSure) {
        tipDialog.setTipListener(new TipDialog.TipListener() {
            @Override
            public void sure() {
                // Only the sure button acts; close does nothing, so dismissing the dialog leaves
                // everything as it was.
                onSure.run();
            }

            @Override
            public void close() {

            }

            @Override
            public void showAds(ATNativeView atNativeView) {
                // The dialog's ad view is filled through the activity's native ad loader.
                showNativeAds(atNativeView);
            }
        });
        tipDialog.show();
    }

    /**
     * The download starts once the reward ad has paid out.
     */
    public void startDownloadAfterRewardAd(HistoryListBean.HistoryBean bean, int position, boolean fromCollection) {
        // A later call before the reward arrives overwrites the pending item, so only the latest
        // request downloads.
        downloadBean = bean;
        downloadPosition = position;
        downloadFromCollection = fromCollection;
        showRewardAds(TAG_DOWNLOAD);
    }

    @Override
    public void lookAdsSuccess(String tag) {
        super.lookAdsSuccess(tag);
        // super runs first for every tag; only a download reward with a pending item goes on.
        if (TAG_DOWNLOAD.equals(tag) && downloadBean != null) {
            if (downloadFromCollection) {
                collectionFragment.performDownload(downloadBean, downloadPosition);
            } else {
                historyFragment.performDownload(downloadBean, downloadPosition);
            }
            // Cleared so a repeated success callback for the same tag does not start the download
            // again.
            downloadBean = null;
        }
    }

    @Override
    public void deleteFavorites(ResultBean bean) {
        // runOnUiThread runs the block at once on the main thread, or posts it there otherwise, so
        // the fragment's views are touched only there. After a delete, the list leaves edit mode
        // and reloads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                collectionFragment.setEdit(false);
                collectionFragment.refreshList();
            }
        });
    }

    @Override
    public void deleteHistory(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyFragment.setEdit(false);
                historyFragment.refreshList();
            }
        });
    }

    @Override
    public void clearHistoricalData(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the delete callbacks, the refresh is skipped while the history page has
                // no view.
                if (historyFragment.getView() != null) {
                    historyFragment.refreshList();
                }
            }
        });
    }

    @Override
    public void reloadData() {

    }
}
