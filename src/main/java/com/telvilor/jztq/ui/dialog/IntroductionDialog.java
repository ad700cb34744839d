/*
 * Shows a video's details and its episode and source pickers in one dialog, switching between a
 * details panel and an episode panel. onCreate binds the views, then init fills the text, images
 * and collect icons from the bean and picks the starting panel, then initData builds the two grids
 * and the episode-range tabs. A tap on a source or an episode stores the choice in sourceNum or
 * page, reports it through TipListener, and closes the dialog. The collect buttons call into the
 * hosting VideoPlayDetailsActivity, which can later push the new state back through changeCollect.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoDetailsBean;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.adapter.video.VideoLevelAdapter;
import com.telvilor.jztq.ui.adapter.video.VideoSourceAdapter;
import com.telvilor.jztq.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * pop光窗口
 */
public class IntroductionDialog extends BaseDialog implements View.OnClickListener {
    private VideoSourceAdapter videoSourceAdapter;
    private VideoLevelAdapter videoLevelAdapter;
    /**
     * One field holds both grid managers in turn: the four-column one for sources, then the
     * six-column one for episodes; each RecyclerView keeps its own.
     */
    private GridLayoutManager gridLayoutManager;
    private Context context;
    private VideoDetailsBean videoDetailsBean;
    private TextView detail, level;
    private LinearLayout close, detailL, levelL;
    private ImageView cancel;
    private TabLayout tabLayout;
    private ImageView img1, img2, collect_img1, collect_img2;
    private TextView name1, name2, type1, type2;
    private TextView performer_tv, director_tv, type_tv, content_tv;
    private RecyclerView sourceRecyclerView, levelRecyclerView;
    private LinearLayout collect_ll1, collect_ll2;
    private TipListener tipListener;
    /**
     * Zero-based index of the selected episode. Dividing it by VideoLevelAdapter.PAGE_SIZE gives
     * the tab that holds it.
     */
    private int page;
    /**
     * Chooses the starting panel: true opens the details panel, false opens the episode panel.
     */
    private boolean isTop;
    /**
     * Index into the bean's source list whose episodes fill the episode grid. It must be a valid
     * index, because initData calls get(sourceNum) on that list.
     */
    private int sourceNum;

    /**
     * Only stores the arguments. No view exists until onCreate runs, so all view work waits until
     * then.
     */
    public IntroductionDialog(Context mContext, VideoDetailsBean videoDetailsBean, int sourceNum, int page, boolean isTop) {
        super(mContext);
        this.context = mContext;
        this.videoDetailsBean = videoDetailsBean;
        this.sourceNum = sourceNum;
        this.page = page;
        this.isTop = isTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view must be bound before init and initData run, because both methods call into
        // these fields right away.
        setContentView(R.layout.dialog_introduction);
        detail = findViewById(R.id.detail);
        level = findViewById(R.id.level);
        close = findViewById(R.id.close);
        cancel = findViewById(R.id.cancel);
        detailL = findViewById(R.id.detailL);
        levelL = findViewById(R.id.levelL);
        tabLayout = findViewById(R.id.tabLayout);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        type1 = findViewById(R.id.type1);
        type2 = findViewById(R.id.type2);
        performer_tv = findViewById(R.id.performer_tv);
        director_tv = findViewById(R.id.director_tv);
        type_tv = findViewById(R.id.type_tv);
        content_tv = findViewById(R.id.content_tv);
        sourceRecyclerView = findViewById(R.id.sourceRecyclerView);
        levelRecyclerView = findViewById(R.id.levelRecyclerView);
        collect_ll1 = findViewById(R.id.collect_ll1);
        collect_ll2 = findViewById(R.id.collect_ll2);
        collect_img1 = findViewById(R.id.collect_img1);
        collect_img2 = findViewById(R.id.collect_img2);
        init();
        initData();
    }

    private void init() {
        // The name, images, description and collect icons are filled only when a bean was passed
        // in. The two copies of each view are kept in sync because each panel has its own header.
        if (videoDetailsBean != null) {
            name1.setText(videoDetailsBean.getData().getName());
            name2.setText(videoDetailsBean.getData().getName());
            ImageUtils.setImageRadius(context, videoDetailsBean.getData().getImg_url(), img1, 5);
            ImageUtils.setImageRadius(context, videoDetailsBean.getData().getImg_url(), img2, 5);
            content_tv.setText(videoDetailsBean.getData().getInfo().getDescription());
            performer_tv.setText(videoDetailsBean.getData().getInfo().getActors());
            type1.setText(videoDetailsBean.getData().getInfo().getUpdate_status());
            type2.setText(videoDetailsBean.getData().getInfo().getUpdate_status());
            type_tv.setText(videoDetailsBean.getData().getInfo().getType());
            // The icon pair starts from the bean's collect flag. Later changes arrive through
            // changeCollect.
            if (videoDetailsBean.getData().isCollect()) {
                collect_img1.setImageResource(R.mipmap.ic_collect_true);
                collect_img2.setImageResource(R.mipmap.ic_collect_true);
            } else {
                collect_img1.setImageResource(R.mipmap.ic_collect);
                collect_img2.setImageResource(R.mipmap.ic_collect);
            }
        }
        // Applies the panel and tab styling once, so the dialog opens on the panel the caller
        // asked for.
        if (isTop) {
            clickDetail();
        } else {
            clickLevel();
        }
        // The close area has its own listener that only dismisses, so taps on it never reach the
        // shared onClick.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        detail.setOnClickListener(this);
        level.setOnClickListener(this);
        cancel.setOnClickListener(this);
        collect_ll1.setOnClickListener(this);
        collect_ll2.setOnClickListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initData() {
        videoSourceAdapter = new VideoSourceAdapter(context);
        // Sources are laid out four to a row. Because this manager is installed here, reusing the
        // field for the episode grid below does not affect the source grid.
        gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        sourceRecyclerView.setLayoutManager(gridLayoutManager);
        sourceRecyclerView.setAdapter(videoSourceAdapter);
        videoLevelAdapter = new VideoLevelAdapter(context);
        gridLayoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
        levelRecyclerView.setLayoutManager(gridLayoutManager);
        levelRecyclerView.setAdapter(videoLevelAdapter);
        List<String> levels = new ArrayList<>();
        // Builds one label per episode of the chosen source, counting from 1, so 3 episodes give
        // "1", "2", "3".
        for (int i = 0; i < videoDetailsBean.getData().getSource().get(sourceNum).getEpisodes().size(); i++) {
            levels.add(i+1 + "");
        }
        // Clears any existing tabs so the range tabs below are built from scratch.
        tabLayout.removeAllTabs();
        // Adds one tab for each full page. Supposing PAGE_SIZE were 30 and there were 65 episodes,
        // integer division gives 2 tabs, labelled "1-30" and "31-60".
        for (int i = 0; i < levels.size() / VideoLevelAdapter.PAGE_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(i * VideoLevelAdapter.PAGE_SIZE + 1 + "-" + (i * VideoLevelAdapter.PAGE_SIZE + VideoLevelAdapter.PAGE_SIZE)));
        }
        if (levels.size() % VideoLevelAdapter.PAGE_SIZE != 0) {
            // A partial last page gets its own tab. It starts after the tabs already added, so in
            // the example above the third tab reads "61-65".
            tabLayout.addTab(tabLayout.newTab().setText(tabLayout.getTabCount() * VideoLevelAdapter.PAGE_SIZE + 1 + "-" + levels.size()));
        }
        videoSourceAdapter.setList(videoDetailsBean.getData().getSource());
        videoSourceAdapter.notifyDataSetChanged();
        // The adapter's page and the selected tab are both set from the current episode. This
        // happens before the tab listener is registered, so this first selection does not call
        // onTabSelected.
        videoLevelAdapter.setPage(page / VideoLevelAdapter.PAGE_SIZE);
        tabLayout.selectTab(tabLayout.getTabAt(page / VideoLevelAdapter.PAGE_SIZE));
        videoLevelAdapter.setPosition(page);
        videoLevelAdapter.setList(levels);
        videoLevelAdapter.notifyDataSetChanged();
        // Switching tabs only changes which page the episode grid shows. The selected episode and
        // page stay as they are.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                videoLevelAdapter.setPage(tab.getPosition());
                videoLevelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A source tap records the index, reports it to the listener if one is set, and closes the
        // dialog.
        videoSourceAdapter.setOnItemClickListener(new VideoSourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                sourceNum = i;
                if (null != tipListener) {
                    tipListener.source(i);
                }
                dismiss();
            }
        });

        videoLevelAdapter.setOnItemClickListener(new VideoLevelAdapter.OnItemClickListener() {

            // more and onItemClick do the same work: highlight the tapped episode, report its
            // index, and close.
            @Override
            public void more(View view, int i) {
                page = i;
                videoLevelAdapter.setPosition(page);
                videoLevelAdapter.notifyDataSetChanged();
                if (null != tipListener) {
                    tipListener.level(i);
                }
                dismiss();
            }

            @Override
            public void onItemClick(View view, int i) {
                page = i;
                videoLevelAdapter.setPosition(page);
                videoLevelAdapter.notifyDataSetChanged();
                if (null != tipListener) {
                    tipListener.level(i);
                }
                dismiss();
            }
        });
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    /**
     * Callbacks set by the host. This dialog calls only source and level, and only when a listener
     * has been set.
     */
    public interface TipListener {
        void sure();

        void close();

        void source(int i);

        void level(int i);
    }

    /**
     * Routes the shared clicks. The two collect areas require the dialog's context to be a
     * VideoPlayDetailsActivity, or the cast fails.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.detail) {
            clickDetail();
        } else if (view.getId() == R.id.level) {
            clickLevel();
        } else if (view.getId() == R.id.close) {
            dismiss();
        } else if (view.getId() == R.id.cancel) {
            dismiss();
        } else if (view.getId() == R.id.collect_ll1) {
            ((VideoPlayDetailsActivity) context).ClickCollect();
        } else if (view.getId() == R.id.collect_ll2) {
            ((VideoPlayDetailsActivity) context).ClickCollect();
        }
    }

    /**
     * Shows the details panel and makes the details tab bold, white and 18dp, while the episode
     * tab falls back to 16dp normal in the dimmer colour. clickLevel is its mirror.
     */
    private void clickDetail() {
        detailL.setVisibility(View.VISIBLE);
        levelL.setVisibility(View.GONE);
        detail.setTextColor(context.getColor(R.color.white));
        detail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        detail.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        level.setTextColor(context.getColor(R.color.white_aphabf));
        level.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        level.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }

    /**
     * Mirror of clickDetail. Shows the episode panel and swaps the two tabs' styles.
     */
    private void clickLevel() {
        detailL.setVisibility(View.GONE);
        levelL.setVisibility(View.VISIBLE);
        level.setTextColor(context.getColor(R.color.white));
        level.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        level.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        detail.setTextColor(context.getColor(R.color.white_aphabf));
        detail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        detail.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }

    //更改收藏状态
    public void changeCollect(boolean collect) {
        // Updates both collect icons at once. Call it only after the dialog has been created,
        // since the image views are bound in onCreate.
        if (collect) {
            collect_img1.setImageResource(R.mipmap.ic_collect_true);
            collect_img2.setImageResource(R.mipmap.ic_collect_true);
        } else {
            collect_img1.setImageResource(R.mipmap.ic_collect);
            collect_img2.setImageResource(R.mipmap.ic_collect);
        }
    }

}
