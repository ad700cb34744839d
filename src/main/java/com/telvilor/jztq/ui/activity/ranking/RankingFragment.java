/*
 * Shows a paged anime ranking list filtered by two tab rows: the first tab row's index becomes
 * type, and the second row picks an address string. Any tab change clears the list, resets pageNo
 * to 1, asks presenter.animeRankings for the first page, and shows an interstitial ad.
 * Pull-to-refresh reloads page 1, while load-more bumps pageNo. The reply comes back through
 * animeRankings, which marks an ad slot after every two titles and then replaces or appends rows
 * depending on pageNo. initListener registers on rankingAdapter, so loadData must run first to
 * create it.
 */
package com.telvilor.jztq.ui.activity.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.SelectListBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.adapter.ranking.RankingAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment implements View.OnClickListener {

    private TabLayout tabLayout;
    private TabLayout tabLayout2;
    private RecyclerView recyclerView;
    private RankingAdapter rankingAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;

    /**
     * 1-based page index shared by every request and by the reply handler, which uses it to choose
     * between replacing and appending rows.
     */
    private int pageNo = 1;
    private int pageSize = 12;
    /**
     * Ranking period sent to the presenter: "0" for the first tab and "1" for the second, since it
     * is the tab position as a string.
     */
    private String type = "0";
    /**
     * Region filter, where the empty string stands for the "全部" tab and means no region.
     */
    private String address = "";
    private RelativeLayout adsView;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ranking, container, false);
    }

    @Override
    public void initView(View view) {
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout2 = findViewById(R.id.tabLayout2);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
        adsView = findViewById(R.id.adsView);
    }

    @Override
    public void loadData() {
        tabLayout.addTab(tabLayout.newTab().setText("总榜"));
        tabLayout.addTab(tabLayout.newTab().setText("今日榜"));

        tabLayout2.addTab(tabLayout2.newTab().setText("全部"));
        tabLayout2.addTab(tabLayout2.newTab().setText("国漫"));
        tabLayout2.addTab(tabLayout2.newTab().setText("日漫"));
        tabLayout2.addTab(tabLayout2.newTab().setText("美漫"));

        rankingAdapter = new RankingAdapter(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rankingAdapter);

        // The first request passes the literal "0", which matches type's initial value and the
        // default-selected first tab.
        presenter.animeRankings("0", pageNo, pageSize, address);
    }

    @Override
    public void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                type = position + "";
                // The old rows are cleared at once, so rows from the previous filter never show
                // while the new page is loading.
                rankingAdapter.list.clear();
                rankingAdapter.notifyDataSetChanged();
                if (position == 0) {
                    pageNo = 1;
                    presenter.animeRankings(type, pageNo, pageSize, address);
                } else {
                    pageNo = 1;
                    presenter.animeRankings(type, pageNo, pageSize, address);
                }
                ((BaseActivity) mContext).showInsertAds();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                if (position == 0) {
                    // Tab positions map to the region strings in the same order the tabs were
                    // added in loadData. Any position past 2 falls to the last region.
                    address = "";
                } else if (position == 1) {
                    address = "大陆";
                } else if (position == 2) {
                    address = "日本";
                } else {
                    address = "美国";
                }
                rankingAdapter.list.clear();
                rankingAdapter.notifyDataSetChanged();
                if (position == 0) {
                    pageNo = 1;
                    presenter.animeRankings(type, pageNo, pageSize, address);
                } else {
                    pageNo = 1;
                    presenter.animeRankings(type, pageNo, pageSize, address);
                }
                ((BaseActivity) mContext).showInsertAds();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Item taps and ad rows cast the context to different activities: BaseActivity for
        // navigation and MainActivity for native ads. Ad rows therefore throw ClassCastException
        // unless this fragment is hosted by MainActivity.
        rankingAdapter.setOnItemClickListener(new RankingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SelectListBean.SelectBean bean) {
                ((BaseActivity) mContext).jumpToVideoSelectAfterAds(bean.getTitle(), "0");
            }

            @Override
            public void addAdsView(ATNativeView adsView, int position) {
                ((MainActivity) mContext).showNativeAds(adsView);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                presenter.animeRankings(type, pageNo, pageSize, address);
                // finishRefresh is called right after the request is sent, so the indicator stops
                // before the reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is raised before the request, so the reply handler sees a value above 1
                // and appends instead of replacing.
                pageNo++;
                presenter.animeRankings(type, pageNo, pageSize, address);
                refreshLayout.finishLoadMore();
            }
        });
        classicsHeader.setEnableLastTime(false);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Count of content titles across all loaded pages, so ad spacing carries over page breaks. For
     * example, a first page of 3 titles gives A,B,null,C, and the next page's first title D
     * becomes the 4th and gets a null after it.
     */
    private int realItemCount = 0;

    @Override
    public void animeRankings(SelectListBean bean) {
        super.animeRankings(bean);
        // The presenter callback may arrive off the main thread, and adapter and refresh-layout
        // changes must run on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The filter's last page (its total within pageNo pages of pageSize titles) ends
                // load-more; any other page, such as a new filter's first, allows it again.
                refreshLayout.setNoMoreData(bean.getData().getTotal() <= pageNo * pageSize);
                if (bean.getData().getList() == null) return;
                // The count is reset before interleaving, so a reloaded first page starts its ad
                // pattern fresh.
                if (pageNo == 1) realItemCount = 0;
                List list = interleaveAds(bean.getData().getList());

                // Page 1 (tab change, refresh or initial load) replaces the list. Later pages
                // append to it. The list includes the null ad entries.
                if (pageNo == 1) {
                    rankingAdapter.setList(list);
                    rankingAdapter.notifyDataSetChanged();
                } else {
                    rankingAdapter.addList(list);
                    rankingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds a new list from the titles with a null after each title that brings the running count
     * to an even number. With 12 titles on a fresh first page it returns 18 entries, with nulls at
     * indices 2, 5, 8, 11, 14 and 17. A null input gives an empty list.
     */
    private List interleaveAds(List list) {
        List result = new ArrayList();
        if (list != null) {
            for (Object item : list) {
                result.add(item); // 加入内容项
                realItemCount++;
                // 每两条内容之后插入一个广告项
                if (realItemCount % 2 == 0) {
                    result.add(null);
                }
            }
        }
        return result;
    }
}
