/*
 * Shows a filterable grid of titles with rows of label choices above it, and opens a chosen title
 * after an ad. Startup asks for the top-row labels. filterCriteria then fills the other label
 * rows, takes the first entry of each as the default filter and asks for a page of results. Any
 * label tap or pull-to-refresh resets pageNo to 1 so the results replace the grid, while load-more
 * raises pageNo so they are appended. pageFilteringResources inserts a null ad slot after every
 * sixth real item, counted across pages, and the grid spans those slots over a full row.
 */
package com.telvilor.jztq.ui.activity.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.SelectLabelListBean;
import com.telvilor.jztq.bean.SelectListBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.adapter.fliter.FilterAdapter;
import com.telvilor.jztq.ui.adapter.fliter.FilterLabelAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles two clicks in onClick: the fold arrow and the back-to-top button.
 */
public class FilterFragment extends BaseFragment implements View.OnClickListener {
    private ImageView retract;
    private LinearLayout top, label_ll;
    private NestedScrollView scrollView;
    private RecyclerView recyclerView1, recyclerView2, recyclerView4, recyclerView5,
            recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader; // Header
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private FilterLabelAdapter rankingLabelAdapter1;
    private FilterLabelAdapter rankingLabelAdapter2, rankingLabelAdapter4, rankingLabelAdapter5;
    private FilterAdapter filterAdapter; //表格数据
    /**
     * Starts false, so the first tap on the arrow hides label_ll and the next one shows it again.
     */
    private boolean isRetract; //是否折叠
    /**
     * pageNo drives both the request and whether results replace or extend the grid; pageSize is
     * fixed at 12 per request.
     */
    private int pageNo = 1, pageSize = 12;
    /**
     * Current filter state, sent with every page request; pagez and id_2 come from the chosen
     * top-row label, and id_2 is also passed along when a title is opened.
     */
    private String id_2, pagez, classz, address, year;
    /**
     * Counts real items, not ad slots, across appended pages so the ad cadence continues. With two
     * pages of 12 items, the slots fall after items 6 and 12, then after items 18 and 24 on page
     * two.
     */
    private int realItemCount = 0;
    private RelativeLayout adsView;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public void initView(View view) {
        retract = findViewById(R.id.retract);
        top = findViewById(R.id.top);
        scrollView = findViewById(R.id.scrollView);
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView2 = findViewById(R.id.recyclerView2);
        recyclerView4 = findViewById(R.id.recyclerView4);
        recyclerView5 = findViewById(R.id.recyclerView5);
        recyclerView = findViewById(R.id.recyclerView);
        label_ll = findViewById(R.id.label_ll);
        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
        adsView = findViewById(R.id.adsView);
    }

    @Override
    public void loadData() {
        rankingLabelAdapter1 = new FilterLabelAdapter(mContext);
        rankingLabelAdapter1.setType(0);
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews; the field only keeps the last one created.
        linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        recyclerView1.setAdapter(rankingLabelAdapter1);
        rankingLabelAdapter2 = new FilterLabelAdapter(mContext);
        rankingLabelAdapter2.setType(1);
        linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setAdapter(rankingLabelAdapter2);
        rankingLabelAdapter4 = new FilterLabelAdapter(mContext);
        rankingLabelAdapter4.setType(3);
        linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView4.setLayoutManager(linearLayoutManager);
        recyclerView4.setAdapter(rankingLabelAdapter4);
        rankingLabelAdapter5 = new FilterLabelAdapter(mContext);
        rankingLabelAdapter5.setType(4);
        linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView5.setLayoutManager(linearLayoutManager);
        recyclerView5.setAdapter(rankingLabelAdapter5);
        // Three columns per row; getSpanSize below decides whether an entry fills one cell or the
        // whole row.
        gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        filterAdapter = new FilterAdapter(mContext);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A null entry is an ad slot and spans all three columns, while a real item takes
                // one cell. For this to work, the adapter must lay out exactly the list read here.
                return filterAdapter.list.get(position) == null ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(filterAdapter);
        ((MainActivity)mContext).showBannerAds(adsView);
    }

    @Override
    public void initListener() {
        retract.setOnClickListener(this);
        top.setOnClickListener(this);
        rankingLabelAdapter1.setOnItemClickListener(new FilterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String value) {
                // Resetting to page 1 makes the reply reload labels for this position and then
                // replace the grid, not append to it.
                pageNo = 1;
                // The category string stays fixed; only the tapped value and its index change, and
                // filterCriteria uses the index to pick id_2 and pagez.
                presenter.filterCriteria2("动漫", value, pos);
            }
        });

        rankingLabelAdapter2.setOnItemClickListener(new FilterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String value) {
                // Only the class filter changes; pagez, address and year keep their current values
                // in the request.
                pageNo = 1;
                classz = value;
                presenter.pageFilteringResources(pageNo, pageSize, pagez, classz, address, year);
            }
        });

        rankingLabelAdapter4.setOnItemClickListener(new FilterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String value) {
                pageNo = 1;
                address = value;
                presenter.pageFilteringResources(pageNo, pageSize, pagez, classz, address, year);
            }
        });

        rankingLabelAdapter5.setOnItemClickListener(new FilterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String value) {
                pageNo = 1;
                year = value;
                presenter.pageFilteringResources(pageNo, pageSize, pagez, classz, address, year);
            }
        });

        filterAdapter.setOnItemClickListener(new FilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, SelectListBean.SelectBean bean) {
                // 跳转
                ((BaseActivity)mContext).jumpToVideoSelectAfterAds(bean.getTitle(), id_2);
            }

            // Ad slots hand their native view to the activity to be filled.
            @Override
            public void addNativeAds(ATNativeView atNativeView, int pos) {
                ((MainActivity)mContext).showNativeAds(atNativeView);
            }
        });

        // The back-to-top button shows only once the content has scrolled 1000px or more.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动超过1000px时显示回到顶部按钮
                if (scrollY >= 1000) top.setVisibility(View.VISIBLE);
                else top.setVisibility(View.GONE);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                presenter.pageFilteringResources(pageNo, pageSize, pagez, classz, address, year);
                // The header animation is finished right after the request is issued, without
                // waiting for the reply.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raising pageNo before the request makes pageFilteringResources append the reply
                // instead of replacing the list.
                pageNo++;
                presenter.pageFilteringResources(pageNo, pageSize, pagez, classz, address, year);
                refreshLayout.finishLoadMore();
            }
        });
        classicsHeader.setEnableLastTime(false);
        // The first load selects position 0 of the top row; filterCriteria carries on from there
        // to load the first page.
        presenter.filterCriteria2("动漫", "动漫", 0);
    }

    @Override
    public void filterCriteria(SelectLabelListBean bean, int pos) {
        // Adapters and views are changed here, so the work is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rankingLabelAdapter1.setList(bean.getData().getPageList());
                rankingLabelAdapter1.notifyDataSetChanged();

                // pos must be a valid index into the new page list, or get(pos) throws.
                id_2 = bean.getData().getPageList().get(pos).getId();
                pagez = bean.getData().getPageList().get(pos).getTitle();

                // A row is shown only when it has two or more choices. With one choice the row is
                // hidden, but that choice still becomes the default filter below.
                if (bean.getData().getClassList().size() > 1) {
                    recyclerView2.setVisibility(View.VISIBLE);
                    rankingLabelAdapter2.setList(bean.getData().getClassList());
                    rankingLabelAdapter2.setPos(0);
                    rankingLabelAdapter2.notifyDataSetChanged();
                } else recyclerView2.setVisibility(View.GONE);
                if (bean.getData().getAddList().size() > 1) {
                    recyclerView4.setVisibility(View.VISIBLE);
                    rankingLabelAdapter4.setList(bean.getData().getAddList());
                    rankingLabelAdapter4.setPos(0);
                    rankingLabelAdapter4.notifyDataSetChanged();
                } else recyclerView4.setVisibility(View.GONE);
                if (bean.getData().getYearList().size() > 1) {
                    recyclerView5.setVisibility(View.VISIBLE);
                    rankingLabelAdapter5.setList(bean.getData().getYearList());
                    rankingLabelAdapter5.setPos(0);
                    rankingLabelAdapter5.notifyDataSetChanged();
                } else recyclerView5.setVisibility(View.GONE);

                // The defaults are the first entry of each list, matching setPos(0) above. Each
                // list must be non-empty, because get(0) throws otherwise.
                classz = bean.getData().getClassList().get(0).getClassTitle();
                address = bean.getData().getAddList().get(0).getAddress();
                year = bean.getData().getYearList().get(0).getYear();

                // pageNo is 1 here after the initial load or a top-row tap, so this request
                // replaces the grid.
                presenter.pageFilteringResources(pageNo, pageSize, pagez, classz, address, year);
            }
        });
    }

    @Override
    public void pageFilteringResources(SelectListBean bean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null first page clears the grid, a null later page adds nothing; pageNo and
                // realItemCount are left as they are.
                if (bean.getData().getList() == null) {
                    if (pageNo == 1) filterAdapter.setList(null);
                    filterAdapter.notifyDataSetChanged();
                    return;
                }
                // The ad count restarts only when a fresh first page arrives; later pages go on
                // from the previous total.
                if (pageNo == 1) realItemCount = 0;
                // Because realItemCount is updated inside this call, the reset above must come
                // first.
                List<SelectListBean.SelectBean> interleaveAdsList = interleaveAds(bean.getData().getList());
                if (pageNo == 1) {
                    filterAdapter.setList(interleaveAdsList);
                    filterAdapter.notifyDataSetChanged();
                } else {
                    filterAdapter.addList(interleaveAdsList);
                    filterAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 每6个item插一个ad
     */
    private List<SelectListBean.SelectBean> interleaveAds(List<SelectListBean.SelectBean> list) {
        // Always returns a new list. A null input gives an empty list and leaves realItemCount
        // unchanged.
        List<SelectListBean.SelectBean> interleaveAdsList = new ArrayList<>();
        if (list == null) return interleaveAdsList;
        for (SelectListBean.SelectBean bean : list) {
            interleaveAdsList.add(bean);
            realItemCount++;
            // The null goes after the item that brings the running total to a multiple of six. If
            // a page of 12 follows an earlier total of 3, slots go after its 3rd and 9th items.
            if (realItemCount % 6 == 0) interleaveAdsList.add(null);
        }
        return interleaveAdsList;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.retract) setRetract();
        else if (v.getId() == R.id.top) top();
    }

    /**
     * 展开/折叠
     */
    private void setRetract() {
        // isRetract true means the panel is hidden, so the panel is shown again with the arrow
        // turned 180 degrees; the flag is flipped after either branch.
        if (isRetract) {
            retract.setRotation(180);
            label_ll.setVisibility(View.VISIBLE);
        } else {
            retract.setRotation(0);
            label_ll.setVisibility(View.GONE);
        }
        isRetract = !isRetract;
    }

    /**
     * 顶部
     */
    private void top() {
        // Scrolling back to the top also drops scrollY below 1000, so the scroll listener hides
        // the button again.
        scrollView.smoothScrollTo(0, 0);
    }
}
