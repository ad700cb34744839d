package com.telvilor.jztq.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.VideoDetailsBean;
import com.telvilor.jztq.manage.PlayManage;
import com.telvilor.jztq.ui.adapter.video.VideoLevelAdapter;
import com.telvilor.jztq.ui.adapter.video.VideoSourceAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.dialog.IntroductionDialog;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Details and player of one video. Extras (all Strings): "detail_link" (the page on the source
 * site, also the favourite and history key), "sourceTitle", "id" (source site), "sourceIndex"
 * (episode to start at) and, from the search, "videoSource" (the source's name).
 * The source page is fetched here and parsed by the backend (searchEpisodes); an episode's page is
 * parsed the same way into its media url (searchPlay), which PlayManage plays.
 */
public class VideoPlayDetailsActivity extends BaseActivity {
    private static final int FLAG_DETAIL = 0;
    private static final int FLAG_PLAY = 1;

    private String detailLink, sourceTitle, id, videoSource;
    private int sourceIndex;

    private PlayerView videoView;
    private ProgressBar progressBar;
    private TextView tipTxt, titleTv, nameTv, typeTv, source;
    private ImageView iconImg;
    private RecyclerView levelRecyclerView, sourceRecyclerView;
    private View introduction, selectEpisode;
    private RelativeLayout adsView;
    private ATNativeView adsView2;

    private PlayManage playManage;
    private VideoSourceAdapter videoSourceAdapter;
    private VideoLevelAdapter videoLevelAdapter;
    private IntroductionDialog introductionDialog;
    private VideoDetailsBean videoDetailsBean;
    /**
     * The source (线路) and the episode index in it that play now.
     */
    private int sourceNum, page;
    private String recordsId;
    /**
     * The episode page being parsed into its media url.
     */
    private String episodeUrl;

    @Override
    public int setLayout() {
        return R.layout.activity_video_play_details;
    }

    @Override
    public void initVar() {
        detailLink = StringUtils.cleanEmpty(getIntent().getStringExtra("detail_link"));
        sourceTitle = StringUtils.cleanEmpty(getIntent().getStringExtra("sourceTitle"));
        id = StringUtils.cleanEmpty(getIntent().getStringExtra("id"));
        videoSource = getIntent().getStringExtra("videoSource");
        try {
            sourceIndex = Integer.parseInt(getIntent().getStringExtra("sourceIndex"));
        } catch (Exception e) {
            sourceIndex = 0;
        }
    }

    @Override
    public void initView() {
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        tipTxt = findViewById(R.id.tipTxt);
        titleTv = findViewById(R.id.titleTv);
        nameTv = findViewById(R.id.name_tv);
        typeTv = findViewById(R.id.type_tv);
        source = findViewById(R.id.source);
        iconImg = findViewById(R.id.icon_img);
        levelRecyclerView = findViewById(R.id.levelRecyclerView);
        sourceRecyclerView = findViewById(R.id.sourceRecyclerView);
        introduction = findViewById(R.id.introduction);
        selectEpisode = findViewById(R.id.selectEpisode);
        adsView = findViewById(R.id.adsView);
        adsView2 = findViewById(R.id.adsView2);
    }

    @Override
    public void initAttr() {
        titleTv.setText(sourceTitle);
        nameTv.setText(sourceTitle);
        if (videoSource != null) {
            source.setText(videoSource);
        }
        videoSourceAdapter = new VideoSourceAdapter(this);
        sourceRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        sourceRecyclerView.setAdapter(videoSourceAdapter);
        videoLevelAdapter = new VideoLevelAdapter(this);
        levelRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        levelRecyclerView.setAdapter(videoLevelAdapter);

        playManage = new PlayManage(this);
        playManage.setProgressBar(progressBar);
        playManage.setTipTxt(tipTxt);
        playManage.setMainPlay(findViewById(R.id.mainPlay));
        videoView.setPlayer(playManage.getPlayer());
        playManage.setPlayListener(new PlayManage.PlayListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }

            @Override
            public void danmu() {
            }

            @Override
            public void stateReady(String nowUrl) {
                // One play record per episode; endPlay closes it into the history.
                presenter.openPlay();
            }

            @Override
            public void stateEnd() {
                endPlay();
                if (page + 1 < episodes().size()) {
                    playEpisode(page + 1);
                }
            }

            @Override
            public void playError() {
                tipTxt.setVisibility(View.VISIBLE);
                tipTxt.setText("播放超时，请切换线路");
            }
        });

        showBannerAds(adsView);
        showNativeAds(adsView2);
        DialogShow();
        presenter.getHtml(detailLink, FLAG_DETAIL);
    }

    @Override
    public void initAction() {
        introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroductionDialog(true);
            }
        });
        selectEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroductionDialog(false);
            }
        });
        videoSourceAdapter.setOnItemClickListener(new VideoSourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                changeSource(position);
            }
        });
        videoLevelAdapter.setOnItemClickListener(new VideoLevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                playEpisode(position);
            }

            @Override
            public void more(View view, int position) {
                // The last cell of a page of 30 also turns the strip to the next page.
                playEpisode(position);
                videoLevelAdapter.setPage(position / 30 + 1);
                videoLevelAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showIntroductionDialog(boolean isTop) {
        if (videoDetailsBean == null) {
            return;
        }
        introductionDialog = new IntroductionDialog(this, videoDetailsBean, sourceNum, page, isTop);
        introductionDialog.setTipListener(new IntroductionDialog.TipListener() {
            @Override
            public void sure() {
            }

            @Override
            public void close() {
            }

            @Override
            public void source(int i) {
                changeSource(i);
            }

            @Override
            public void level(int i) {
                playEpisode(i);
            }
        });
        introductionDialog.show();
    }

    private List<VideoDetailsBean.VideoDetailsListBean> episodes() {
        if (videoDetailsBean == null || videoDetailsBean.getData().getSource() == null
                || videoDetailsBean.getData().getSource().isEmpty()
                || videoDetailsBean.getData().getSource().get(sourceNum).getEpisodes() == null) {
            return new ArrayList<>();
        }
        return videoDetailsBean.getData().getSource().get(sourceNum).getEpisodes();
    }

    /**
     * Another source keeps the episode number where it has it, else starts at its first.
     */
    private void changeSource(int i) {
        endPlay();
        sourceNum = i;
        source.setText(videoDetailsBean.getData().getSource().get(i).getSource());
        showLevels();
        playEpisode(page < episodes().size() ? page : 0);
    }

    private void showLevels() {
        List<String> levels = new ArrayList<>();
        for (VideoDetailsBean.VideoDetailsListBean episode : episodes()) {
            levels.add(episode.getNumber());
        }
        videoLevelAdapter.setList(levels);
    }

    private void playEpisode(int i) {
        List<VideoDetailsBean.VideoDetailsListBean> list = episodes();
        if (i < 0 || i >= list.size()) {
            return;
        }
        if (i != page) {
            endPlay();
        }
        page = i;
        videoLevelAdapter.setPage(i / 30);
        videoLevelAdapter.setPosition(i);
        videoLevelAdapter.notifyDataSetChanged();
        titleTv.setText(sourceTitle + " " + list.get(i).getNumber());
        progressBar.setVisibility(View.VISIBLE);
        String url = list.get(i).getUrl();
        // A direct media link plays at once; an episode page is parsed first.
        if (url.contains(".m3u8") || url.contains(".mp4")) {
            playManage.initPlay(url);
        } else {
            episodeUrl = url;
            presenter.getHtml(url, FLAG_PLAY);
        }
    }

    @Override
    public void getHtml(String html, int type) {
        if (type == FLAG_DETAIL) {
            presenter.searchEpisodes(StringUtils.compressHtml(html), id, detailLink, sourceTitle);
        } else {
            presenter.searchPlay(StringUtils.compressHtml(html), id, episodeUrl);
        }
    }

    @Override
    public void searchEpisodes(VideoDetailsBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                videoDetailsBean = bean;
                VideoDetailsBean.DataBean data = bean.getData();
                if (!StringUtils.isEmpty(data.getName())) {
                    nameTv.setText(data.getName());
                }
                if (data.getInfo() != null) {
                    typeTv.setText(data.getInfo().getType());
                }
                ImageUtils.setImage(VideoPlayDetailsActivity.this, data.getImg_url(), iconImg);
                if (data.getSource() == null || data.getSource().isEmpty()) {
                    ToastUtil.showMessage("暂无可播放的线路");
                    return;
                }
                videoSourceAdapter.setList(data.getSource());
                videoSourceAdapter.notifyDataSetChanged();
                if (videoSource == null) {
                    source.setText(data.getSource().get(0).getSource());
                }
                showLevels();
                playEpisode(sourceIndex < episodes().size() ? sourceIndex : 0);
            }
        });
    }

    @Override
    public void searchPlay(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(bean.getData())) {
                    ToastUtil.showMessage("暂无播放地址，请切换线路");
                    return;
                }
                playManage.initPlay(bean.getData());
            }
        });
    }

    @Override
    public void openPlay(ResultBean bean) {
        recordsId = bean.getData();
    }

    /**
     * Closes the open play record; the backend keeps it as the history entry of this video.
     */
    private void endPlay() {
        if (recordsId == null || videoDetailsBean == null || page >= episodes().size()) {
            return;
        }
        presenter.endPlay(recordsId, sourceTitle, id, detailLink, videoDetailsBean.getData().getImg_url(),
                page + "", episodes().get(page).getNumber());
        recordsId = null;
    }

    /**
     * Adds or removes this video from the favourites (the introduction dialog's collect buttons).
     */
    public void ClickCollect() {
        if (videoDetailsBean == null) {
            return;
        }
        if (videoDetailsBean.getData().isCollect()) {
            presenter.deleteFavorites(detailLink);
        } else {
            String episode = page < episodes().size() ? episodes().get(page).getNumber() : "";
            presenter.addCollect(id, detailLink, sourceTitle, videoDetailsBean.getData().getImg_url(), page + "", episode);
        }
    }

    @Override
    public void addCollect(ResultBean bean) {
        changeCollect(true, "已收藏");
    }

    @Override
    public void deleteFavorites(ResultBean bean) {
        changeCollect(false, "已取消收藏");
    }

    private void changeCollect(boolean collect, String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoDetailsBean.getData().setCollect(collect);
                if (introductionDialog != null && introductionDialog.isShowing()) {
                    introductionDialog.changeCollect(collect);
                }
                ToastUtil.showMessage(tip);
            }
        });
    }

    @Override
    public void fail(int code, String msg) {
        super.fail(code, msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                if (code == 510) {
                    ToastUtil.showMessage("暂无播放权限");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        playManage.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playManage.play();
    }

    @Override
    protected void onDestroy() {
        endPlay();
        playManage.destroy();
        super.onDestroy();
    }

    @Override
    public void reloadData() {

    }
}
