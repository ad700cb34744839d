package com.telvilor.jztq.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.DanmuListBean;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.OneAdBean;
import com.telvilor.jztq.bean.RecommentListBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.bean.VideoDetailsBean;
import com.telvilor.jztq.manage.DanmuManage;
import com.telvilor.jztq.manage.PlayManage;
import com.telvilor.jztq.ui.adapter.mine.RecommendAdapter;
import com.telvilor.jztq.ui.adapter.video.VideoLevelAdapter;
import com.telvilor.jztq.ui.adapter.video.VideoSourceAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.dialog.DanmuSettingDialog;
import com.telvilor.jztq.ui.dialog.EditViewDialog;
import com.telvilor.jztq.ui.dialog.IntroductionDialog;
import com.telvilor.jztq.ui.dialog.LookAdsDialog;
import com.telvilor.jztq.ui.dialog.SuduDialog;
import com.telvilor.jztq.ui.dialog.ToupingDialog;
import com.telvilor.jztq.ui.dialog.UnlockAdsDialog3;
import com.telvilor.jztq.utils.DownloadStateManager;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.telvilor.jztq.view.seekbar.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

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
    /**
     * Seconds of danmaku asked for at a time.
     */
    private static final int DANMU_WINDOW = 60;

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
    private DanmakuView svDanmaku;
    private ImageView danmuStatus;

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

    private DanmuManage danmuManage;
    private boolean isDanmu = true;
    /**
     * The end (second) of the danmaku window asked for, and the last second shown.
     */
    private int danmuClose, danmuSecond;
    /**
     * The settings dialog's values: line stop (0..100), opacity %, speed stop (0/50/100).
     */
    private int danmuLine = 100, danmuAlpha = 100, danmuSpeed = 50;
    private boolean simpleMode;

    /**
     * Reward keys of this page: LookAdsDialog's own "视频", the high-speed download and the cast.
     */
    private static final String AD_PLAY = "视频", AD_DOWNLOAD = "download_fast", AD_TOUPING = "touping";
    /**
     * The episode that waits for the play permission; playEpisode starts it only once allowed.
     */
    private int permissionEpisode;
    private boolean playAllowed;
    private LookAdsDialog lookAdsDialog;
    private UnlockAdsDialog3 unlockAdsDialog3;
    private ToupingDialog toupingDialog;
    private RecommendAdapter recommendAdapter;
    private View huojianView;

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
        svDanmaku = findViewById(R.id.sv_danmaku);
        danmuStatus = videoView.findViewById(R.id.danmu_status);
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
                if (isPlaying) {
                    svDanmaku.resume();
                } else {
                    svDanmaku.pause();
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }

            @Override
            public void danmu() {
                // A seek: the screen's comments belong to the old position.
                svDanmaku.clear();
                loadDanmu();
            }

            @Override
            public void stateReady(String nowUrl) {
                // One play record per episode; endPlay closes it into the history.
                presenter.openPlay();
                loadDanmu();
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

        danmuManage = new DanmuManage();
        danmuManage.setDanmuListener(new DanmuManage.DanmuListener() {
            @Override
            public void danmuRun(DanmuListBean danmuListBean, boolean isEnable) {
                showDanmu(danmuListBean);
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
        danmuStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDanmu = !isDanmu;
                if (isDanmu) {
                    svDanmaku.show();
                } else {
                    svDanmaku.hide();
                }
                danmuStatus.setImageResource(isDanmu ? R.drawable.danmu_true : R.drawable.danmu_false);
            }
        });
        View.OnClickListener setting = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDanmuSetting();
            }
        };
        videoView.findViewById(R.id.danmu_set).setOnClickListener(setting);
        findViewById(R.id.edit_button).setOnClickListener(setting);
        View.OnClickListener edit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        };
        videoView.findViewById(R.id.danmu_edit).setOnClickListener(edit);
        findViewById(R.id.edit_txt).setOnClickListener(edit);
        initPageTools();
    }

    private void showDanmuSetting() {
        DanmuSettingDialog dialog = new DanmuSettingDialog(this, false, danmuLine, danmuAlpha, simpleMode, danmuSpeed);
        dialog.setOnItemSeekbarListener(new DanmuSettingDialog.OnItemSeekbarListener() {
            @Override
            public void showLine(int line, IndicatorSeekBar seekBar) {
                // Back to the bar's stop for the next opening (1, 3, 6, 9, 12 lines at 0..100).
                danmuLine = line == 1 ? 0 : line == 3 ? 25 : line == 6 ? 50 : line == 9 ? 75 : 100;
                svDanmaku.setMaximumLines(line);
            }

            @Override
            public void speed(int speed, IndicatorSeekBar seekBar) {
                danmuSpeed = speed;
                // Slower to faster: a comment takes longer or shorter to cross the screen.
                svDanmaku.setScrollSpeedFactor(speed == 0 ? 1.6f : speed == 50 ? 1.2f : 0.8f);
            }

            @Override
            public void bgAlpha(int alpha, IndicatorSeekBar seekBar) {
                danmuAlpha = alpha;
                svDanmaku.setDanmakuTransparency(alpha / 100f);
            }

            @Override
            public void simpleMode(boolean mode) {
                simpleMode = mode;
                // Simple mode shows a text once while it is on the screen.
                svDanmaku.setDuplicateMergingEnabled(mode);
            }
        });
        dialog.show();
    }

    private void showEditDialog() {
        EditViewDialog dialog = new EditViewDialog(this);
        dialog.setTipListener(new EditViewDialog.TipListener() {
            @Override
            public void sure(EditText content, String color) {
                String text = content.getText().toString().trim();
                presenter.sendBulletComments(danmuKeyword(), currentSecond() + "", text, color);
                if (isDanmu) {
                    svDanmaku.addDanmaku(text, parseColor(color));
                }
            }

            @Override
            public void close() {
            }

            @Override
            public void showAds(ATNativeView nativeView) {
                showNativeAds(nativeView);
            }
        });
        dialog.show();
    }

    /**
     * Danmaku belong to one episode of this video.
     */
    private String danmuKeyword() {
        return page < episodes().size() ? sourceTitle + " " + episodes().get(page).getNumber() : sourceTitle;
    }

    private int currentSecond() {
        return (int) (playManage.getPlayer().getCurrentPosition() / 1000);
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    /**
     * Asks for the comments of the window that starts at the playing second.
     */
    private void loadDanmu() {
        int open = currentSecond();
        danmuClose = open + DANMU_WINDOW;
        danmuSecond = open - 1;
        presenter.searchForBulletComments(danmuKeyword(), open, danmuClose);
    }

    /**
     * Each tick of DanmuManage: the comments of the seconds played since the last tick go on the
     * screen; past the window the next one is asked for.
     */
    private void showDanmu(DanmuListBean bean) {
        if (!playManage.isPlaying()) {
            return;
        }
        int second = currentSecond();
        if (second >= danmuClose) {
            loadDanmu();
            return;
        }
        if (second < danmuSecond || second - danmuSecond > 2) {
            danmuSecond = second - 1;
        }
        if (isDanmu && bean.getData() != null) {
            for (DanmuListBean.DanmuBean danmu : bean.getData()) {
                if (danmu.getTime() > danmuSecond && danmu.getTime() <= second) {
                    svDanmaku.addDanmaku(danmu.getContent(), parseColor(danmu.getColor()));
                }
            }
        }
        danmuSecond = second;
    }

    @Override
    public void searchForBulletComments(DanmuListBean danmuListBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                danmuManage.setBean(danmuListBean);
            }
        });
    }

    @Override
    public void sendBulletComments(ResultBean resultBean) {
        ToastUtil.showMessage("弹幕发送成功");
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
        if (!playAllowed) {
            askPlayPermission(i);
            return;
        }
        playAllowed = false;
        if (i != page) {
            endPlay();
        }
        page = i;
        svDanmaku.clear();
        danmuManage.setBean(null);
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

    /**
     * The page's tools beside the player: download, cast and 催更 in the controller, and the
     * recommendations under the details.
     */
    private void initPageTools() {
        huojianView = findViewById(R.id.huojianView);
        recommendAdapter = new RecommendAdapter(this);
        RecyclerView recommendRecyclerView = findViewById(R.id.recommendRecyclerView);
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecommentListBean.RecommentBean bean) {
                jumpToVideoSelectAfterAds(bean.getTitle(), "0");
            }
        });
        videoView.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSuduDialog();
            }
        });
        videoView.findViewById(R.id.touping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToupingDialog();
            }
        });
        videoView.findViewById(R.id.urge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestFan(sourceTitle);
            }
        });
        presenter.randomRecommendation();
    }

    /**
     * Before an episode plays the server says whether today's plays allow it.
     */
    private void askPlayPermission(int i) {
        permissionEpisode = i;
        presenter.determineWhetherTheVideoCanBePlayed();
    }

    @Override
    public void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.getData().isBool()) {
                    playAllowed = true;
                    playEpisode(permissionEpisode);
                } else {
                    presenter.oneAd(bean.getData().getPlayed());
                }
            }
        });
    }

    @Override
    public void oneAd(OneAdBean bean, String played) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || (lookAdsDialog != null && lookAdsDialog.isShowing())) {
                    return;
                }
                lookAdsDialog = new LookAdsDialog(VideoPlayDetailsActivity.this, played, bean);
                lookAdsDialog.setTipListener(new LookAdsDialog.TipListener() {
                    @Override
                    public void sure() {
                    }

                    @Override
                    public void close() {
                    }
                });
                lookAdsDialog.show();
            }
        });
    }

    /**
     * A watched ad counts on the server; then the waiting episode is asked for again.
     */
    @Override
    public void incentiveCallback(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lookAdsDialog != null && lookAdsDialog.isShowing()) {
                    lookAdsDialog.dismiss();
                }
                askPlayPermission(permissionEpisode);
            }
        });
    }

    @Override
    public void lookAdsSuccess(String tag) {
        super.lookAdsSuccess(tag);
        if (AD_PLAY.equals(tag)) {
            presenter.incentiveCallback();
        } else if (AD_DOWNLOAD.equals(tag) && unlockAdsDialog3 != null && unlockAdsDialog3.isShowing()) {
            unlockAdsDialog3.addAdsNum();
        } else if (AD_TOUPING.equals(tag) && toupingDialog != null && toupingDialog.isShowing()) {
            toupingDialog.addAdsNum();
        }
    }

    /**
     * 普通下载 starts at once; 看广告高速下载 after three ads.
     */
    private void showSuduDialog() {
        SuduDialog suduDialog = new SuduDialog(this);
        suduDialog.setTipListener(new SuduDialog.TipListener() {
            @Override
            public void showAds(ATNativeView nativeView) {
                showNativeAds(nativeView);
            }

            @Override
            public void close() {
            }

            @Override
            public void button(int btnPosition) {
                suduDialog.dismiss();
                if (btnPosition == 0) {
                    startDownload();
                } else {
                    showUnlockAdsDialog3();
                }
            }
        });
        suduDialog.show();
    }

    private void showUnlockAdsDialog3() {
        unlockAdsDialog3 = new UnlockAdsDialog3(this);
        unlockAdsDialog3.setTipListener(new UnlockAdsDialog3.TipListener() {
            @Override
            public void button(int type) {
                showRewardAds(AD_DOWNLOAD);
            }

            @Override
            public void close() {
            }

            @Override
            public void complete() {
                unlockAdsDialog3.dismiss();
                startDownload();
                huojianView.setVisibility(View.VISIBLE);
                huojianView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        huojianView.setVisibility(View.GONE);
                    }
                }, 2000);
            }

            @Override
            public void showAds(ATNativeView nativeView) {
                showNativeAds(nativeView);
            }
        });
        unlockAdsDialog3.show();
    }

    /**
     * The download the history and favourites lists show and advance, kept by DownloadStateManager
     * under this video's detail link.
     */
    private void startDownload() {
        HistoryListBean.HistoryBean bean = new HistoryListBean.HistoryBean();
        bean.setSourceUrl(detailLink);
        bean.setDownloading(true);
        bean.setStartDownloadTime(System.currentTimeMillis());
        DownloadStateManager.saveList(this, Collections.singletonList(bean));
        ToastUtil.showMessage("已开始下载，可在历史记录中查看进度");
    }

    /**
     * Cast after three ads: the system's cast settings pick the screen.
     */
    private void showToupingDialog() {
        toupingDialog = new ToupingDialog(this, "取消", "看广告解锁投屏", 0);
        toupingDialog.setTipListener(new ToupingDialog.TipListener() {
            @Override
            public void close() {
            }

            @Override
            public void button(int type) {
                if (type == 1) {
                    showRewardAds(AD_TOUPING);
                } else {
                    toupingDialog.dismiss();
                }
            }

            @Override
            public void showAds(ATNativeView nativeView) {
                showNativeAds(nativeView);
            }

            @Override
            public void complete() {
                toupingDialog.dismiss();
                startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            }
        });
        toupingDialog.show();
    }

    @Override
    public void randomRecommendation(RecommentListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recommendAdapter.list.clear();
                recommendAdapter.list.addAll(bean.getData());
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void requestFan(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage("催更成功，我们会尽快更新");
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
                    // The episode does not play on: the same ads as before a play give the permission.
                    ToastUtil.showMessage("暂无播放权限");
                    playManage.pause();
                    askPlayPermission(page);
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
        danmuManage.stopPeriodicTask();
        danmuManage.destroy();
        svDanmaku.release();
        playManage.destroy();
        super.onDestroy();
    }

    @Override
    public void reloadData() {

    }
}
