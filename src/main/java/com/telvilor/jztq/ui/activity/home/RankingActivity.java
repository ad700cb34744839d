/*
 * Shows a ranking list and a filter screen under two tabs. Selecting a tab swaps the two
 * containers. The ranking loads once at start, and the filter criteria load on the first visit to
 * the filter tab. A page label asks for that page's criteria again, and the reply resets the
 * class, area and year rows to their first labels and reloads the result grid. A class, area or
 * year label changes one value and reloads the grid with all four. Each presenter reply is posted
 * to the UI thread before it touches an adapter.
 */
package com.telvilor.jztq.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.GameHomeListBean;
import com.telvilor.jztq.bean.HomePageListBean;
import com.telvilor.jztq.bean.HotSearchBean;
import com.telvilor.jztq.bean.IveBeenPlayListBean;
import com.telvilor.jztq.bean.SearchURLBean;
import com.telvilor.jztq.bean.SelectLabelListBean;
import com.telvilor.jztq.bean.SelectListBean;
import com.telvilor.jztq.bean.VideoHomeListBean;
import com.telvilor.jztq.presenter.FragmentPresenter;
import com.telvilor.jztq.ui.adapter.fliter.FilterAdapter;
import com.telvilor.jztq.ui.adapter.fliter.FilterLabelAdapter;
import com.telvilor.jztq.ui.adapter.ranking.RankingAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;

/**
 * Ranking and filter screen, opened by the filter icons and rank headers of the home tabs. Tab 0
 * is the all-time ranking, tab 1 the filter rows (page, class, area, year) over a result grid.
 * The ranking and filter requests live on FragmentPresenter, so this screen is also its view.
 */
public class RankingActivity extends BaseActivity implements FragmentPresenter.FragmentView {
    /**
     * Items per request, used by both the ranking and the filter grid; both always ask for page 1.
     */
    private static final int PAGE_SIZE = 30;

    private TabLayout tabLayout;
    private LinearLayout rank_ll, filter_ll;
    /**
     * The label rows are numbered 1, 2, 4 and 5 for page, class, area and year, and their adapter
     * types are 0, 1, 3 and 4; there is no row 3.
     */
    private RecyclerView rankRecyclerView, recyclerView1, recyclerView2, recyclerView4, recyclerView5, recyclerView;

    private FragmentPresenter fragmentPresenter;
    private RankingAdapter rankingAdapter;
    private FilterLabelAdapter pageAdapter, classAdapter, addressAdapter, yearAdapter;
    private FilterAdapter filterAdapter;
    /**
     * The category id of the chosen page (for the search) and the filter values sent.
     */
    private String categoryId, pageTitle, classTitle, address, year;
    /**
     * Set on the first switch to the filter tab, so the criteria request is sent once and not on
     * every tab change.
     */
    private boolean filterLoaded;

    @Override
    public int setLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        rank_ll = findViewById(R.id.rank_ll);
        filter_ll = findViewById(R.id.filter_ll);
        rankRecyclerView = findViewById(R.id.rankRecyclerView);
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView2 = findViewById(R.id.recyclerView2);
        recyclerView4 = findViewById(R.id.recyclerView4);
        recyclerView5 = findViewById(R.id.recyclerView5);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void initAttr() {
        // The activity is both the presenter's context and its view, so it implements every
        // FragmentView callback, leaving the unused ones empty below.
        fragmentPresenter = new FragmentPresenter(this, this);
        tabLayout.addTab(tabLayout.newTab().setText("排行榜"));
        tabLayout.addTab(tabLayout.newTab().setText("筛选"));

        rankingAdapter = new RankingAdapter(this);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rankRecyclerView.setAdapter(rankingAdapter);

        // Each row gets its own adapter tagged with its type number; labelRow returns it so the
        // lists and click listeners can be set later.
        pageAdapter = labelRow(recyclerView1, 0);
        classAdapter = labelRow(recyclerView2, 1);
        addressAdapter = labelRow(recyclerView4, 3);
        yearAdapter = labelRow(recyclerView5, 4);
        filterAdapter = new FilterAdapter(this);
        // The filter results show as a grid of three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(filterAdapter);

        // TabLayout selects the first tab it is given without firing onTabSelected later, so the
        // containers for tab 0 are set here directly.
        showPage(0);
        // The ranking is requested at once with type "0", page 1 and an empty last argument; the
        // filter data waits for its tab.
        fragmentPresenter.animeRankings("0", 1, PAGE_SIZE, "");
    }

    /**
     * Builds one horizontal label row: a new adapter with the given type, a horizontal layout
     * manager and the adapter attached.
     */
    private FilterLabelAdapter labelRow(RecyclerView row, int type) {
        FilterLabelAdapter adapter = new FilterLabelAdapter(this);
        adapter.setType(type);
        row.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        row.setAdapter(adapter);
        return adapter;
    }

    private void showPage(int position) {
        rank_ll.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        filter_ll.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The filter rows load the first time their tab is opened.
        if (position == 1 && !filterLoaded) {
            filterLoaded = true;
            // The first criteria request uses "动漫" as both category and page value with position
            // 0, so the reply picks the first page entry.
            fragmentPresenter.filterCriteria2("动漫", "动漫", 0);
        }
    }

    @Override
    public void initAction() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rankingAdapter.setOnItemClickListener(new RankingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SelectListBean.SelectBean bean) {
                // Ranking items open with category "0"; filter items below pass the chosen page's
                // categoryId instead.
                jumpToVideoSelectAfterAds(bean.getTitle(), "0");
            }

            @Override
            public void addAdsView(ATNativeView adsView, int position) {
                showNativeAds(adsView);
            }
        });
        filterAdapter.setOnItemClickListener(new FilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, SelectListBean.SelectBean bean) {
                // categoryId is set by the criteria reply before any filter result is requested,
                // so grid items always carry the current page's id.
                jumpToVideoSelectAfterAds(bean.getTitle(), categoryId);
            }

            @Override
            public void addNativeAds(ATNativeView atNativeView, int pos) {
                showNativeAds(atNativeView);
            }
        });
        pageAdapter.setOnItemClickListener(new FilterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String value) {
                // A page label only asks for that page's criteria with its index. pageTitle and
                // categoryId change when the reply arrives, and the grid reloads there.
                fragmentPresenter.filterCriteria2("动漫", value, pos);
            }
        });
        classAdapter.setOnItemClickListener(new FilterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String value) {
                // Each of classTitle, address and year keeps the last label chosen in its row; the
                // other two stay as they were when the grid reloads.
                classTitle = value;
                loadFilterResult();
            }
        });
        addressAdapter.setOnItemClickListener(new FilterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String value) {
                address = value;
                loadFilterResult();
            }
        });
        yearAdapter.setOnItemClickListener(new FilterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String value) {
                year = value;
                loadFilterResult();
            }
        });
    }

    private void loadFilterResult() {
        // Always sends page 1 of PAGE_SIZE with the four current values, and the reply replaces
        // the whole grid.
        fragmentPresenter.pageFilteringResources(1, PAGE_SIZE, pageTitle, classTitle, address, year);
    }

    @Override
    public void animeRankings(SelectListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reply replaces the ranking list wholesale; there is no paging beyond the
                // first request.
                rankingAdapter.setList(bean.getData().getList());
                rankingAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void filterCriteria(SelectLabelListBean bean, int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pageAdapter.setList(bean.getData().getPageList());
                // position is the index sent with the request, so it has to be inside the returned
                // page list for the lookups below.
                pageAdapter.setPos(position);
                pageAdapter.notifyDataSetChanged();
                // The page entry at that index supplies both the id passed on item clicks and the
                // title sent in the filter request.
                categoryId = bean.getData().getPageList().get(position).getId();
                pageTitle = bean.getData().getPageList().get(position).getTitle();
                classAdapter.setList(bean.getData().getClassList());
                // A new page resets the other rows. For example, choosing the third page label
                // sends position 2: the page row marks index 2 while class, area and year go back
                // to index 0.
                classAdapter.setPos(0);
                classAdapter.notifyDataSetChanged();
                addressAdapter.setList(bean.getData().getAddList());
                addressAdapter.setPos(0);
                addressAdapter.notifyDataSetChanged();
                yearAdapter.setList(bean.getData().getYearList());
                yearAdapter.setPos(0);
                yearAdapter.notifyDataSetChanged();
                // The values sent next match the reset rows, so each of the class, area and year
                // lists needs at least one entry.
                classTitle = bean.getData().getClassList().get(0).getClassTitle();
                address = bean.getData().getAddList().get(0).getAddress();
                year = bean.getData().getYearList().get(0).getYear();
                // The grid reloads once the four values agree with what the rows now show.
                loadFilterResult();
            }
        });
    }

    @Override
    public void pageFilteringResources(SelectListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                filterAdapter.setList(bean.getData().getList());
                filterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * FragmentView callbacks this screen has no use for are left empty.
     */
    @Override
    public void gameHome(GameHomeListBean bean) {
    }

    @Override
    public void iveBeenPlayingRecently(IveBeenPlayListBean bean) {
    }

    @Override
    public void videoHome(VideoHomeListBean bean) {
    }

    @Override
    public void searchURL(SearchURLBean bean) {
    }

    @Override
    public void hotSearch(HotSearchBean bean) {
    }

    @Override
    public void videoHomePageDongMan(HomePageListBean bean) {
    }

    @Override
    public void videoHomeDongMan(VideoHomeListBean bean) {
    }

    @Override
    public void reloadData() {

    }
}
