/*
 * Runs a search screen that matches a typed keyword against a list of source sites and shows the
 * scraped results. initAction asks the presenter for the source list. sourceSiteList stores it,
 * and when the box already holds a keyword it fills "#{title}" in the chosen source's search URL
 * and calls presenter.getHtml. getHtml hands the compressed page to presenter.searchList, and
 * htmlData then fills the result list or steps through "no result" dialogs. User-started searches,
 * detail opens and source unlocks first pass a reward-ad dialog whose outcome returns through
 * lookAdsSuccess, and keywords are kept as a most-recent-first history in SpUtils.
 */
package com.telvilor.jztq.ui.activity.home;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.donkingliang.labels.LabelsView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HtmlDataBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.SourceListBean;
import com.telvilor.jztq.bean.UnlockSourceBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.adapter.home.HomeSelectAdapter;
import com.telvilor.jztq.ui.adapter.home.HomeSelectLabelAdapter;
import com.telvilor.jztq.ui.adapter.home.HotHistoryAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.dialog.QiufanDialog;
import com.telvilor.jztq.ui.dialog.UnlockAdsDialog;
import com.telvilor.jztq.ui.dialog.UnlockAdsDialog2;
import com.telvilor.jztq.ui.dialog.VideoTipDialog2;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoSelectActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Sent with the current keyword to presenter.sourceSiteList on start and again after a
     * successful unlock.
     */
    private String categoryId;

    /**
     * Stays null until the sourceSiteList callback runs; the search button, hot or history taps
     * and searchAgain do nothing while it is null.
     */
    private SourceListBean  sourceListBean;
    private LinearLayoutManager linearLayoutManager;
    private HomeSelectLabelAdapter homeSelectLabelAdapter;
    private HomeSelectAdapter homeSelectAdapter;

    private EditText search_et;
    private TextView search;
    private TextView source;
    private TextView changeSource;
    private TextView qiufan;
    private RecyclerView labelRecyclerView;
    private RecyclerView recyclerView;

    private LinearLayout hotHistoryLl;
    private LabelsView hotLabelsView;
    private RecyclerView historyRecyclerView;
    private TextView historyTitleTv;
    private HotHistoryAdapter historyAdapter;
    private FlexboxLayoutManager flexboxLayoutManager;

    /**
     * Index into sourceListBean.getData() of the active source. It starts at 0 and changes only
     * when a source row is tapped. Search URLs, the source id passed to searchList and the detail
     * extras all read this index.
     */
    private int page;

    /**
     * Kept so that showUnlockAdsDialog never stacks a second unlock dialog while one is showing.
     */
    private UnlockAdsDialog2 unlockAdsDialog;
    private UnlockAdsDialog searchResultDialog;
    /**
     * Id of the source row whose unlock button was tapped; presenter.unlockSource receives it when
     * unlockType is 0.
     */
    private String unlockSourceId;

    private RelativeLayout adsView;
    private RelativeLayout adsView2;

    /**
     * -1 until the unlock dialog reports a choice: 0 unlocks the one source in unlockSourceId, and
     * 1 calls unlockSource(null).
     */
    private int unlockType = -1;
    /**
     * Counts empty results for the current keyword: 0 leads to the first retry dialog, 1 to the
     * second, and 2 to the switch-source dialog. Each fresh user search resets it to 0.
     */
    private int searchTestFlags = 0;
    /**
     * Chooses what the search dialog's button does: 0 plays the "search_again" ad, 1 opens the
     * source list, 2 plays the "go_details" ad, and 3 plays the "video_select_search" ad. The
     * button listener reads it at click time.
     */
    private int searchResultTypes = -1;
    private LinearLayout search_ll;
    private String name;
    private boolean lastSearchEmpty = false;
    /**
     * Result item held while its unlock ad plays; lookAdsSuccess opens it and then clears it.
     */
    private HtmlDataBean.HtmlDataListBean pendingDetailBean;

    /**
     * SpUtils key under which the keyword history list is stored.
     */
    private static final String SEARCH_HISTORY_KEY = "video_search_history";
    /**
     * Fixed keywords shown as labels; tapping one goes through doSearchByKeyword like a history
     * entry.
     */
    private static final List<String> HOT_KEYWORDS = Arrays.asList("鬼灭之刃", "海贼王", "火影忍者", "进击的巨人第一季", "疯狂动物城2", "凡人修仙传", "斗破苍穹年番", "仙逆");

    @Override
    public int setLayout() {
        return R.layout.activity_video_select;
    }

    @Override
    public void initVar() {
        categoryId=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");

        // Both extras pass through cleanEmpty before use. name prefills the search box, which
        // makes sourceSiteList start a search at once.
        categoryId=StringUtils.cleanEmpty(categoryId);
        name=StringUtils.cleanEmpty(name);
    }

    @Override
    public void initView() {
        search_ll=findViewById(R.id.search_ll);
        search_et=findViewById(R.id.search_et);
        search=findViewById(R.id.search);
        qiufan=findViewById(R.id.qiufan);
        labelRecyclerView=findViewById(R.id.labelRecyclerView);
        recyclerView=findViewById(R.id.recyclerView);
        hotHistoryLl=findViewById(R.id.hotHistoryLl);
        hotLabelsView=findViewById(R.id.hotLabelsView);
        historyRecyclerView=findViewById(R.id.historyRecyclerView);
        historyTitleTv=findViewById(R.id.historyTitleTv);
        source=findViewById(R.id.source);
        changeSource=findViewById(R.id.changeSource);
        adsView=findViewById(R.id.adsView);
        adsView2=findViewById(R.id.adsView2);

        showInsertAds();
    }

    @Override
    public void initAttr() {
        // Set before initAction runs, so the prefilled name is the keyword sent with the first
        // source-list request.
        search_et.setText(name);
        search_ll.setOnClickListener(this);
        search.setOnClickListener(this);
        qiufan.setOnClickListener(this);
        changeSource.setOnClickListener(this);
        if(back!=null){
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleExit();
                }
            });
        }

        homeSelectLabelAdapter=new HomeSelectLabelAdapter(this);
        // Each RecyclerView needs its own layout manager, so a new one is made for each list. The
        // field ends up holding the result list's manager.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        labelRecyclerView.setLayoutManager(linearLayoutManager);
        labelRecyclerView.setAdapter(homeSelectLabelAdapter);

        homeSelectAdapter=new HomeSelectAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(homeSelectAdapter);

        // Makes the keyboard's action key report IME_ACTION_SEARCH, which the editor listener in
        // initAction checks for.
        search_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search_et.setInputType(InputType.TYPE_CLASS_TEXT);

        hotLabelsView.setLabels(new ArrayList<>(HOT_KEYWORDS));
        hotLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                String keyword = (String) data;
                doSearchByKeyword(keyword);
            }
        });

        historyAdapter = new HotHistoryAdapter(this);
        historyAdapter.setShowDelete(true);
        flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        historyRecyclerView.setLayoutManager(flexboxLayoutManager);
        historyRecyclerView.setAdapter(historyAdapter);
        // Must follow setAdapter, because refreshHistoryList writes into historyAdapter.
        refreshHistoryList();

        historyAdapter.setOnItemClickListener(new HotHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String keyword) {
                doSearchByKeyword(keyword);
            }

            @Override
            public void onDeleteClick(View view, int position, String keyword) {
                deleteHistory(keyword);
            }
        });

        // The screen starts on the hot and history panel; showResultView swaps it for the result
        // list once a search runs.
        hotHistoryLl.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initAction() {
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed keyword needs at least two characters: "a" shows a toast, while "ab"
                // opens the type 3 unlock dialog. Unlike the search button, this path does not
                // check sourceListBean; searchAgain later returns early while it is null.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String keyWord = search_et.getText().toString().trim();
                    if(!keyWord.equals("")&&keyWord.length()>1){
                        //初始化次数
                        searchTestFlags=0;
                        showSearchResultDialog("解锁本次搜索", "并领取额外金币奖励", "立即解锁", 3);
                    }else{
                        ToastUtil.showMessage("请输入至少两个关键字");
                    }
                    return true;
                }
                return false;
            }

        });

        homeSelectLabelAdapter.setOnItemClickListener(new HomeSelectLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a source row searches at once without an ad dialog, but only when the
                // box is not empty. It switches page to that row, hides the source list and
                // retitles the source label. The URL uses the untrimmed box text, while history
                // stores the trimmed text.
                if(!StringUtils.isEmpty(search_et.getText().toString().trim())){
                    DialogShow();
                    page=position;
                    searchTestFlags = 0;
                    String url= sourceListBean.getData().get(position).getSearchUrl().replace("#{title}",search_et.getText().toString());
                    presenter.getHtml(url,0);
                    addHistory(search_et.getText().toString().trim());
                    showResultView();

                    labelRecyclerView.setVisibility(View.GONE);
                    source.setText(sourceListBean.getData().get(position).getTitle()+"动漫");
                }
            }

            @Override
            public void onUnlockClick(View view, int position) {
                // Reset so that the dialog's complete() unlocks nothing until its button reports a
                // type.
                unlockType = -1;
                unlockSourceId = sourceListBean.getData().get(position).getId();
                showUnlockAdsDialog();
            }
        });
        homeSelectAdapter.setOnItemClickListener(new HomeSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, HtmlDataBean.HtmlDataListBean htmlDataListBean) {
                goDetails(htmlDataListBean);
            }

            @Override
            public void onGoUrl(HtmlDataBean.HtmlDataListBean htmlDataListBean) {

            }
        });
        // Asks for the source list last, after every listener and adapter exists, because its
        // callback writes into homeSelectLabelAdapter.
        showBannerAds(adsView);
        presenter.sourceSiteList(categoryId,search_et.getText().toString().trim());
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.search){
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            String keyWord = search_et.getText().toString().trim();
            // Same two-character rule as the keyboard action; with no source list loaded yet, a
            // valid keyword does nothing.
            if(!keyWord.equals("")&&keyWord.length()>1){
                if(sourceListBean!=null){
                    searchTestFlags = 0;
                    showSearchResultDialog("解锁本次搜索", "并领取额外金币奖励", "立即解锁", 3);
                }
            }else{
                ToastUtil.showMessage("请输入至少两个关键字");
            }
        }else if(view.getId()==R.id.qiufan){
            // The dialog's sure() supplies an ad key and plays that reward ad. Because the key
            // matches none of the named actions, lookAdsSuccess passes it to presenter.requestFan.
            QiufanDialog dialog=new QiufanDialog(this);
            dialog.setTipListener(new QiufanDialog.TipListener() {
                @Override
                public void sure(String adKey) {
                    dialog.dismiss();
                    showRewardAds(adKey);
                }

                @Override
                public void close() {

                }

                @Override
                public void showAds(ATNativeView atNativeView) {
                    showNativeAds(atNativeView);
                }

            });
            dialog.show();
        }else if(view.getId()==R.id.changeSource){
            // Toggles the source list; the search box stays as it is.
            if(labelRecyclerView.getVisibility()==View.GONE){
                labelRecyclerView.setVisibility(View.VISIBLE);
            }else{
                labelRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    //爬虫代码
    @Override
    public void getHtml(String html, int flags) {
        // Every getHtml request made in this class passes flags 0. The page is compressed and sent
        // with the trimmed keyword and the active source's id, and the parsed results return
        // through htmlData.
        if (flags == 0) {
            presenter.searchList(StringUtils.compressHtml(html), search_et.getText().toString().trim(),sourceListBean.getData().get(page).getId());
        }
    }

    @Override
    public void htmlData(HtmlDataBean htmlDataBean) {
        // Presenter callbacks may arrive off the main thread, so dialog and adapter updates are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                if (htmlDataBean.getData() == null || htmlDataBean.getData().getResults() == null || htmlDataBean.getData().getResults().size() == 0) {
                    // lastSearchEmpty records whether the last search came back empty; handleExit relies
                    // on it to decide whether to offer the retain dialog.
                    lastSearchEmpty = true;
                    // Escalation example: a fresh search starts at 0. The first empty result sets
                    // 1 and shows a retry dialog (type 0), and the second sets 2 and shows
                    // another. Every later empty result keeps 2 and offers switching source (type
                    // 1). A step is skipped if a search dialog is still showing, since
                    // showSearchResultDialog then returns.
                    if (searchTestFlags == 0) {
                        searchTestFlags = 1;
                        showSearchResultDialog("未找到相关资源", "当前未匹配到资源，观看 1 个广告，\n可扩大检索范围再次查询", "立即观看", 0);
                    } else if (searchTestFlags == 1) {
                        searchTestFlags = 2;
                        showSearchResultDialog("依然未找到匹配资源", "当前仍未匹配到资源，观看 1 个广\n告，开启更大检索池继续搜索", "立即观看", 0);
                    } else {
                        showSearchResultDialog("多次搜索暂无结果", "多次检索未找到资源，建议切换\n搜索源获取更多内容", "去切换", 1);
                    }
                } else {
                    lastSearchEmpty = false;
                    homeSelectAdapter.setList(htmlDataBean.getData().getResults());
                    homeSelectAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void sourceSiteList(SourceListBean sourceListBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoSelectActivity.this.sourceListBean=sourceListBean;
                // Assumes the source list is not empty. The label shows entry 0, while the URL
                // uses page, which keeps its old value when the list is reloaded after an unlock.
                source.setText(VideoSelectActivity.this.sourceListBean.getData().get(0).getTitle()+"动漫");
                //设置数据
                homeSelectLabelAdapter.setList(sourceListBean.getData());
                homeSelectLabelAdapter.notifyDataSetChanged();
                //触发访问
                if(!StringUtils.isEmpty(search_et.getText().toString().trim())){
                    String keyword = search_et.getText().toString().trim();
                    addHistory(keyword);
                    String url= sourceListBean.getData().get(page).getSearchUrl().replace("#{title}",keyword);
                    presenter.getHtml(url,0);
                    
                    showResultView();
                }
            }
        });

    }
    private void goDetails(HtmlDataBean.HtmlDataListBean htmlDataListBean) {
        // Opening a result is gated by the type 2 dialog; navigation happens in lookAdsSuccess
        // once the "go_details" ad succeeds.
        pendingDetailBean = htmlDataListBean;
        showSearchResultDialog("解锁资源", "观看广告即可解锁精彩内容", "立即解锁", 2);
    }

    private void performGoDetails(HtmlDataBean.HtmlDataListBean htmlDataListBean){
        // Both branches build the same extras from the item and the active source. When
        // MainActivity.isVideoTip is set, navigation waits until the tip dialog reports close.
        if(MainActivity.isVideoTip){
            VideoTipDialog2 dialog=new VideoTipDialog2(this);
            dialog.setTipListener(new VideoTipDialog2.TipListener() {
                @Override
                public void close() {
                    Map<String, String> bundle=new HashMap<>();
                    bundle.put("detail_link", htmlDataListBean.getDetail_link());
                    bundle.put("sourceTitle", htmlDataListBean.getName());
                    bundle.put("id", sourceListBean.getData().get(page).getId());
                    bundle.put("videoSource",sourceListBean.getData().get(page).getTitle());
                    bundle.put("sourceIndex","0");
                    goActivity(VideoPlayDetailsActivity.class,bundle);
                }
            });
            dialog.show();
        }else{
            Map<String, String> bundle=new HashMap<>();
            bundle.put("detail_link", htmlDataListBean.getDetail_link());
            bundle.put("sourceTitle", htmlDataListBean.getName());
            bundle.put("id", sourceListBean.getData().get(page).getId());
            bundle.put("videoSource",sourceListBean.getData().get(page).getTitle());
            bundle.put("sourceIndex","0");
            goActivity(VideoPlayDetailsActivity.class,bundle);
        }
    }

    @Override
    public void lookAdsSuccess(String action) {
        super.lookAdsSuccess(action);
        // Dispatches on the ad action string after the base class has handled it; each named
        // action belongs to one dialog type.
        if (action != null && action.equals("UnlockAds")) {
            addUnlockAdsNum();
        } else if (action != null && action.equals("search_again")) {
            if (searchResultDialog != null && searchResultDialog.isShowing()) {
                searchResultDialog.addAdsNum();
            }
        } else if (action != null && action.equals("video_select_search")) {
            // Type 3 runs the search here directly, rather than waiting for the dialog's
            // complete() callback.
            searchAgain();
            if (searchResultDialog != null && searchResultDialog.isShowing()) {
                searchResultDialog.dismiss();
            }
        } else if (action != null && action.equals("go_details")) {
            if (pendingDetailBean != null) {
                performGoDetails(pendingDetailBean);
                pendingDetailBean = null;
                if (searchResultDialog != null && searchResultDialog.isShowing()) {
                    searchResultDialog.dismiss();
                }
            }
        } else {
            // Any other action string, such as the ad key from the request dialog, is treated as a
            // request for the title.
            presenter.requestFan(action);
        }
    }

    private void showUnlockAdsDialog() {
        if (unlockAdsDialog != null && unlockAdsDialog.isShowing()) {
            return;
        }
        unlockAdsDialog = new UnlockAdsDialog2(this);
        // button() records the chosen scope and plays the "UnlockAds" reward ad, and each success
        // raises the dialog's count through addUnlockAdsNum. complete() dismisses the dialog and
        // sends the unlock request for the recorded scope.
        unlockAdsDialog.setTipListener(new UnlockAdsDialog2.TipListener() {
            @Override
            public void close() {
            }

            @Override
            public void button(int unlockType) {
                VideoSelectActivity.this.unlockType = unlockType;
                showRewardAds("UnlockAds");
            }

            @Override
            public void complete() {
                unlockAdsDialog.dismiss();
                if (unlockType == 0) {
                    presenter.unlockSource(unlockSourceId);
                } else if (unlockType == 1) {
                    presenter.unlockSource(null);
                }
            }

            @Override
            public void showAds(ATNativeView atNativeView) {
                showNativeAds(atNativeView);
            }
        });
        unlockAdsDialog.show();
    }

    private void addUnlockAdsNum() {
        if (unlockAdsDialog != null && unlockAdsDialog.isShowing()) {
            unlockAdsDialog.addAdsNum();
        }
    }

    @Override
    public void requestFan(ResultBean resultBean) {
        super.requestFan(resultBean);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown whenever the callback arrives; resultBean is passed only to the base
                // class.
                ToastUtil.showMessage("求番成功，我们尽快为您找到此资源");
            }
        });

    }

    @Override
    public void unlockSource(UnlockSourceBean resultBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultBean != null) {
                    // Only code 200 reloads the source list. If the box holds text, that reload
                    // also starts a new search through sourceSiteList.
                    if (resultBean.getCode() == 200) {
                        ToastUtil.showMessage("解锁成功");
                        presenter.sourceSiteList(categoryId, search_et.getText().toString().trim());
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The loading dialog is dismissed only when the box is empty, because with a keyword it
        // may belong to a search still running. User info is requested on every resume.
        if(StringUtils.isEmpty(search_et.getText().toString().trim())){
            DialogDismiss();
        }
        presenter.findUserInfo();
    }

    private void showSearchResultDialog(String title, String msg, String btn, int types) {
        // Defaults finishOnClose to false; only handleExit passes true.
        showSearchResultDialog(title, msg, btn, types, false);
    }

    private void showSearchResultDialog(String title, String msg, String btn, int types, boolean finishOnClose) {
        // While a search dialog is showing, later calls are dropped whole, so their title and type
        // never replace the visible one.
        if (searchResultDialog != null && searchResultDialog.isShowing()) {
            return;
        }
        searchResultTypes = types;
        searchResultDialog = new UnlockAdsDialog(this, title, msg, btn, 1);
        searchResultDialog.setTipListener(new UnlockAdsDialog.TipListener() {
            @Override
            public void close() {
                if (finishOnClose) {
                    finish();
                }
            }

            @Override
            public void button(int unlockType) {
                if (searchResultTypes == 0) {
                    showRewardAds("search_again");
                } else if (searchResultTypes == 1) {
                    searchResultDialog.dismiss();
                    showVideoSourceDialog();
                } else if (searchResultTypes == 2) {
                    showRewardAds("go_details");
                } else if (searchResultTypes == 3) {
                    showRewardAds("video_select_search");
                }
            }

            @Override
            public void complete() {
                searchResultDialog.dismiss();
                // Type 2 is excluded because a detail unlock navigates in lookAdsSuccess instead
                // of searching again.
                if (searchResultTypes != 2) {
                    searchAgain();
                }
            }

            @Override
            public void showAds(ATNativeView nativeView) {
                showNativeAds(nativeView);
            }
        });
        searchResultDialog.show();
    }

    /**
     * Repeats the search on the active source with the box's trimmed text. An empty keyword still
     * sends a request with "#{title}" replaced by nothing, but is not added to history. The
     * loading dialog shows after the request has been sent.
     */
    private void searchAgain() {
        if (sourceListBean == null) {
            return;
        }
        String keyword = search_et.getText().toString().trim();
        if (!StringUtils.isEmpty(keyword)) {
            addHistory(keyword);
        }
        String url = sourceListBean.getData().get(page).getSearchUrl().replace("#{title}", keyword);
        presenter.getHtml(url, 0);
        DialogShow();
        showResultView();
    }

    private void doSearchByKeyword(String keyword) {
        // Fills the box and puts the cursor at the end. Unlike typing, one character is enough
        // here, and the unlock dialog opens only once sources are loaded.
        if (!StringUtils.isEmpty(keyword)) {
            search_et.setText(keyword);
            search_et.setSelection(keyword.length());
            if (sourceListBean != null) {
                searchTestFlags = 0;
                showSearchResultDialog("解锁本次搜索", "并领取额外金币奖励", "立即解锁", 3);
            }
        }
    }

    private void showResultView() {
        hotHistoryLl.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void refreshHistoryList() {
        List<String> list = SpUtils.getList(this, SEARCH_HISTORY_KEY);
        if (list == null) {
            list = new ArrayList<>();
        }
        historyAdapter.setList(list);
        historyAdapter.notifyDataSetChanged();
        // Hides the history title and list together when nothing is stored.
        if (list.isEmpty()) {
            historyTitleTv.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.GONE);
        } else {
            historyTitleTv.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void addHistory(String keyword) {
        List<String> list = SpUtils.getList(this, SEARCH_HISTORY_KEY);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Removing before inserting at the front keeps entries unique and moves a repeat to the
        // top: [a, b, c] plus b gives [b, a, c]. The list is not trimmed here.
        list.remove(keyword);
        list.add(0, keyword);
        SpUtils.putList(this, SEARCH_HISTORY_KEY, list);
        refreshHistoryList();
    }

    private void deleteHistory(String keyword) {
        List<String> list = SpUtils.getList(this, SEARCH_HISTORY_KEY);
        if (list == null) {
            // With nothing stored, there is nothing to delete and nothing is written.
            return;
        }
        list.remove(keyword);
        SpUtils.putList(this, SEARCH_HISTORY_KEY, list);
        refreshHistoryList();
    }

    private void showVideoSourceDialog() {
        // Only ever shows the source list; the changeSource button is what hides it.
        if (labelRecyclerView.getVisibility() == View.GONE) {
            labelRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the retain dialog appear at most once for each instance of this screen.
     */
    private boolean exitRetainShown = false;

    @Override
    public void onBackPressed() {
        handleExit();
    }

    private void handleExit() {
        searchTestFlags = 0;
        String keyword = search_et.getText().toString().trim();
        // Leaves at once when the last search found results or the box is empty. Otherwise the
        // first exit shows a retry dialog that closes the screen when dismissed, and later exits
        // finish directly.
        if (!lastSearchEmpty || keyword.isEmpty()) {
            finish();
            return;
        }
        if (exitRetainShown) {
            finish();
            return;
        }
        exitRetainShown = true;
        // Set to 1 so that if the retry also comes back empty, htmlData shows the second-stage
        // dialog next, not the first.
        searchTestFlags = 1;
        showSearchResultDialog("未找到相关资源", "当前未匹配到资源，观看 1 个广告，\n可扩大检索范围再次查询", "立即观看", 0, true);
    }
}
