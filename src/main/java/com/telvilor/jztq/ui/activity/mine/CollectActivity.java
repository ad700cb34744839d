/*
 * Shows favorites and history as two tabs over one CollectAdapter list, with pull-to-refresh and
 * load-more. The string type ("0" favorites, "1" history) and pageNo are shared by every request
 * and reply: a tab switch clears the list and requests page 1, refresh restarts at page 1,
 * load-more asks for the next page. Each reply handler drops replies for the other tab, replacing
 * the list on page 1 and appending otherwise. Favorites have an edit mode for selecting and
 * deleting rows, followed by a page-1 reload; history can be cleared after confirmation.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.adapter.mine.CollectAdapter;
import com.telvilor.jztq.ui.adapter.mine.RecommendAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.utils.StringUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏、历史记录
 */
public class CollectActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private RecyclerView recyclerView, recommendRecyclerView;
    private CollectAdapter collectAdapter;
    private RecommendAdapter recommendAdapter;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Two columns for the recommendation grid built in initAttr.
     */
    private static final int SPAN_COUNT = 2;
    private GridLayoutManager gridLayoutManager;
    private LinearLayout menu_ll;
    private TextView all, delete;
    /**
     * True while favorites are in select mode, which blocks item navigation and shows menu_ll with
     * select-all and delete. Only the favorites tab shows the edit toggle, so moving to history
     * ends it.
     */
    private boolean isEdit;
    private ImageView edit, clear;
    /**
     * Shown tab as "0" or "1"; the reply handlers compare it to drop replies meant for the other
     * tab.
     */
    private String type;
    /**
     * pageNo is 1-based and shared by both tabs; page 1 replaces the list and later pages append.
     * A history page of exactly pageSize items is treated as full and gets ad rows.
     */
    private int pageNo = 1, pageSize = 12;

    private RelativeLayout adsView;

    @Override
    public int setLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void initVar() {
        // type "1" opens the history tab and anything else opens favorites, as "0". Selecting a
        // tab later overwrites it with the tab index.
        type = getIntent().getStringExtra("type");
        type = StringUtils.cleanEmpty(type);
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recommendRecyclerView = findViewById(R.id.recommendRecyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
        menu_ll = findViewById(R.id.menu_ll);
        all = findViewById(R.id.all);
        delete = findViewById(R.id.delete);
        edit = findViewById(R.id.edit);
        clear = findViewById(R.id.clear);

        adsView = findViewById(R.id.adsView);
    }


    @Override
    public void initAttr() {
        //初始化tab
        tabLayout.addTab(tabLayout.newTab().setText("收藏"));
        tabLayout.addTab(tabLayout.newTab().setText("历史"));

        collectAdapter = new CollectAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(collectAdapter);

        recommendAdapter = new RecommendAdapter(this);
        gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT, RecyclerView.VERTICAL, false);
        recommendRecyclerView.setLayoutManager(gridLayoutManager);
        recommendRecyclerView.setAdapter(recommendAdapter);

        // The else branch sets type to exactly "0", so every later check compares against "0" or
        // "1" only.
        if (type.equals("1")) {
            tabLayout.getTabAt(1).select();
        } else {
            type = "0";
            tabLayout.getTabAt(0).select();
        }

        all.setOnClickListener(this);
        delete.setOnClickListener(this);
        edit.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    public void initAction() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // The tab index becomes type, so index 0 gives "0" for favorites and index 1 gives
                // "1" for history.
                type = index + "";

                // Emptied at once so that the next page-1 reply starts from nothing; the other
                // tab's end of data no longer holds.
                collectAdapter.list.clear();
                collectAdapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);

                if (index != 0) {
                    edit.setVisibility(View.GONE);
                    clear.setVisibility(View.VISIBLE);

                    // Edit mode belongs to favorites, so leaving for history turns it off and
                    // hides the menu.
                    if (isEdit) {
                        isEdit = false;
                        menu_ll.setVisibility(View.GONE);
                        collectAdapter.setEdit(false);
                    }

                    pageNo = 1;
                    presenter.historicalRecords(pageNo, pageSize);
                } else {
                    edit.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);

                    pageNo = 1;
                    presenter.favoriteList(pageNo, pageSize);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        collectAdapter.setOnItemClickListener(new CollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, HistoryListBean.HistoryBean data) {
                // In edit mode taps are handled by onItemClickSelect for selection, so no detail
                // screen is opened.
                if (isEdit) {
                    return;
                }
                // The detail screen gets the item's source URL, title, id and index under these
                // keys.
                Map params = new HashMap<>();
                params.put("detail_link", data.getSourceUrl());
                params.put("sourceTitle", data.getSourceTitle());
                params.put("id", data.getSourceId());
                params.put("sourceIndex", data.getSourceIndex());
                goActivity(VideoPlayDetailsActivity.class, params);
            }

            @Override
            public void onItemClickSelect(View v, int position) {
                collectAdapter.toggleSelection(position);
            }

            @Override
            public void isAllSelect(boolean isAllSelect) {
                // Keeps the label of all in step with the selection: 全不选 when the flag is true, 全选
                // otherwise.
                if (isAllSelect) {
                    all.setText("全不选");
                } else {
                    all.setText("全选");
                }
            }

            @Override
            public void addAdsView(RelativeLayout view, int position) {
                // Rows set aside for ads get a banner through showBannerAds.
                showBannerAds(view);
            }
        });

        // Refresh and load-more request the list of the shown tab.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                if (type.equals("0")) presenter.favoriteList(pageNo, pageSize);
                else presenter.historicalRecords(pageNo, pageSize);
                // The refresh indicator is closed as soon as the request is sent, not when its
                // reply arrives; finishLoadMore below does the same.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so after page 1 the first
                // load-more asks for page 2.
                pageNo++;
                if (type.equals("0")) presenter.favoriteList(pageNo, pageSize);
                else presenter.historicalRecords(pageNo, pageSize);
                refreshLayout.finishLoadMore();
            }
        });


        classicsHeader.setEnableLastTime(false);

        // First load for the tab picked in initAttr, with pageNo still 1.
        if (type.equals("0")) {
            edit.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
            presenter.favoriteList(pageNo, pageSize);
        } else {
            edit.setVisibility(View.GONE);
            clear.setVisibility(View.VISIBLE);

            if (isEdit) {
                isEdit = false;
                menu_ll.setVisibility(View.GONE);
                collectAdapter.setEdit(false);
            }

            presenter.historicalRecords(pageNo, pageSize);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all) {
            // Flips the adapter's allSelected flag, selecting every row or none.
            collectAdapter.setAllSelected(!collectAdapter.allSelected);
        } else if (v.getId() == R.id.delete) {
            showDeleteDialog();
        } else if (v.getId() == R.id.edit) {
            if (isEdit) {
                isEdit = false;
                menu_ll.setVisibility(View.GONE);
                collectAdapter.setEdit(false);
            } else {
                isEdit = true;
                menu_ll.setVisibility(View.VISIBLE);
                collectAdapter.setEdit(true);
            }
        } else if (v.getId() == R.id.clear) {
            TipDialog tipDialog = new TipDialog(CollectActivity.this, "提示", "您即将清空您的历史记录，是否继续？", "继续", "取消");
            tipDialog.setTipListener(new TipDialog.TipListener() {
                @Override
                public void sure() {
                    presenter.clearHistoricalData();
                }

                @Override
                public void close() {

                }

                @Override
                public void showAds(ATNativeView atNativeView) {
                    showNativeAds(atNativeView);
                }
            });
            tipDialog.show();
        }
    }


    @Override
    public void historicalRecords(HistoryListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();

                // A history reply arriving after a switch to favorites is dropped so it cannot
                // fill the favorites list.
                if (type.equals("0")) {
                    return;
                }

                // The check uses the list size before this page is added, and that size counts ad
                // rows. With total 20, page 1 leaves 14 entries and page 2 brings 8 more for 22,
                // so only the page-3 reply sets no more data.
                if (bean.getData().getTotal() <= collectAdapter.list.size()) {
                    refreshLayout.setNoMoreData(true);
                }

                // Size taken before adding, so the inserted range covers only new rows: going from
                // 14 entries to 22 notifies 8 rows starting at 14. A null list leaves the adapter
                // unchanged.
                int itemPosition = collectAdapter.list.size();
                if (bean.getData().getList() != null) {
                    //广告位
                    if (bean.getData().getList().size() == pageSize) {
                        bean.getData().getList().add(6, null);
                        bean.getData().getList().add(13, null);
                    }

                    collectAdapter.setType(type);
                    if (pageNo == 1) {
                        collectAdapter.setList(bean.getData().getList());
                        collectAdapter.notifyDataSetChanged();
                    } else {
                        collectAdapter.addList(bean.getData().getList());
                        collectAdapter.notifyItemRangeInserted(itemPosition, collectAdapter.list.size() - itemPosition);
                    }
                }
            }
        });
    }

    @Override
    public void clearHistoricalData(ResultBean bean) {
        super.clearHistoricalData(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Whatever the reply holds, the adapter is reset with null and redrawn once
                // super.clearHistoricalData has run.
                collectAdapter.setList(null);
                collectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void favoriteList(HistoryListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();

                // Mirrors historicalRecords: a favorites reply is dropped once history is shown.
                // Favorites pages get no ad rows and no end-of-data check.
                if (type.equals("1")) {
                    return;
                }

                int itemPosition = collectAdapter.list.size();
                collectAdapter.setType(type);
                if (pageNo == 1) {
                    collectAdapter.setList(bean.getData().getList());
                    collectAdapter.notifyDataSetChanged();
                } else {
                    collectAdapter.addList(bean.getData().getList());
                    collectAdapter.notifyItemRangeInserted(itemPosition, collectAdapter.list.size() - itemPosition);
                }
            }
        });
    }

    //显示删除对话框
    private void showDeleteDialog() {
        // This three-argument TipDialog passes no button labels, unlike the clear-history dialog.
        TipDialog tipDialog = new TipDialog(CollectActivity.this, "提示", "即将删除所选收藏，是否继续？");
        tipDialog.setTipListener(new TipDialog.TipListener() {
            @Override
            public void sure() {
                Delete();
            }

            @Override
            public void close() {

            }

            @Override
            public void showAds(ATNativeView atNativeView) {
                showNativeAds(atNativeView);
            }
        });
        tipDialog.show();
    }

    private void Delete() {
        // Source URLs of selected rows are joined with "---": selecting rows with URLs a and c
        // sends "a---c". With nothing selected the empty string is sent.
        String deleteId = "";
        for (int i = 0; i < collectAdapter.list.size(); i++) {
            HistoryListBean.HistoryBean historyBean = (HistoryListBean.HistoryBean) collectAdapter.list.get(i);
            if (historyBean.isSelect()) {
                if (StringUtils.isEmpty(deleteId)) {
                    deleteId = historyBean.getSourceUrl();
                } else {
                    deleteId = deleteId + "---" + historyBean.getSourceUrl();
                }
            }
        }

        Log.e("删除的String:", deleteId);
        presenter.deleteFavorites(deleteId);
    }

    @Override
    public void deleteFavorites(ResultBean bean) {
        // Whatever the reply, favorites reload from page 1, whose reply replaces the whole list so
        // removed rows disappear.
        pageNo = 1;
        presenter.favoriteList(pageNo, pageSize);
    }


    @Override
    public void reloadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
