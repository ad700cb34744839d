/*
 * Runs the details and player screen of one video. The source page is fetched first, and the
 * backend's episode list fills the source and episode strips. playEpisode then drives each play
 * through a server permission check, an optional parse of the episode page and PlayManage. Around
 * playback it keeps one server play record per episode and loads danmaku in windows that
 * DanmuManage's ticks release second by second. It also handles skip, speed, lock, full screen and
 * gestures. Rewarded ads gate plays, the fast download and casting, and most presenter replies are
 * posted to the UI thread before touching views.
 */
package com.telvilor.jztq.ui.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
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
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.adapter.mine.RecommendAdapter;
import com.telvilor.jztq.ui.adapter.video.VideoLevelAdapter;
import com.telvilor.jztq.ui.adapter.video.VideoSourceAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.dialog.DanmuSettingDialog;
import com.telvilor.jztq.ui.dialog.EditViewDialog;
import com.telvilor.jztq.ui.dialog.IntroductionDialog;
import com.telvilor.jztq.ui.dialog.SelectEpisodeDialog2;
import com.telvilor.jztq.ui.dialog.LookAdsDialog;
import com.telvilor.jztq.ui.dialog.SuduDialog;
import com.telvilor.jztq.ui.dialog.ToupingDialog;
import com.telvilor.jztq.ui.dialog.UnlockAdsDialog3;
import com.telvilor.jztq.utils.DownloadStateManager;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.telvilor.jztq.view.seekbar.IndicatorSeekBar;
import com.telvilor.jztq.view.seekbar.OnSeekChangeListener;
import com.telvilor.jztq.view.seekbar.SeekParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Details and player of one video. Extras (all Strings): "detail_link" (the page on the source
 * site, also the favourite and history key), "sourceTitle", "id" (source site), "sourceIndex"
 * (episode to start at) and, from the search, "videoSource" (the source's name).
 * The source page is fetched here and parsed by the backend (searchEpisodes); an episode's page is
 * parsed the same way into its media url (searchPlay), which PlayManage plays.
 */
public class VideoPlayDetailsActivity extends BaseActivity {
    /**
     * Tell getHtml's reply which request it answers: the details page, parsed into sources and
     * episodes, or an episode page, parsed into a media url.
     */
    private static final int FLAG_DETAIL = 0;
    private static final int FLAG_PLAY = 1;
    /**
     * Seconds of danmaku asked for at a time.
     */
    private static final int DANMU_WINDOW = 60;

    /**
     * videoSource skips cleanEmpty, so null marks that no source name came with the intent; the
     * first source's name is then shown.
     */
    private String detailLink, sourceTitle, id, videoSource;
    /**
     * The episode to start at; a missing or non-numeric extra becomes 0, and a value past the
     * episode list also falls back to 0 when episodes arrive.
     */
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
    /**
     * Null until searchEpisodes; episodes(), the dialogs and the collect actions check it before
     * use.
     */
    private VideoDetailsBean videoDetailsBean;
    /**
     * The source (线路) and the episode index in it that play now.
     */
    private int sourceNum, page;
    /**
     * The play record opened for the current episode, null when none is open. stateReady asks for
     * one only while it is null, and endPlay clears it.
     */
    private String recordsId;
    /**
     * The episode page being parsed into its media url.
     */
    private String episodeUrl;

    private DanmuManage danmuManage;
    /**
     * Whether danmaku show. Turning it off hides the view and stops tick output and the local echo
     * of sent comments, but the windows are still requested.
     */
    private boolean isDanmu = true;
    /**
     * The end (second) of the danmaku window asked for, and the last second shown.
     */
    private int danmuClose, danmuSecond;
    /**
     * The settings dialog's values: line stop (0..100), opacity %, speed stop (0/50/100).
     */
    private int danmuLine = 100, danmuAlpha = 100, danmuSpeed = 50;
    /**
     * Whether duplicate merging is on; it reflects the simple or full choice in the dialog and the
     * landscape panel.
     */
    private boolean simpleMode;

    /**
     * The controller's views and the panels and overlays over the player.
     */
    private TextView mTitle;
    private ImageView last, next, lock, collectImg, jumpSwitch;
    private View playR, jianjieLl, functionLl, speedLl, jumpStartEnd, danmuSetLl;
    private EditText jumpStartTime, jumpEndTime, sendEdit;
    /**
     * The player's portrait height from the layout, restored on leaving full screen.
     */
    private int playRHeight;
    private boolean isFullScreen, isLock;
    /**
     * Skipping: the switch, the kept opening and ending seconds, and the opening still to pass.
     */
    private boolean jumpOn;
    private int jumpStart, jumpEnd;
    private long openingMs;
    /**
     * The gesture under way (GESTURE_*), what it started from, and where a seek goes.
     */
    private static final int GESTURE_SEEK = 1, GESTURE_BRIGHTNESS = 2, GESTURE_VOLUME = 3, GESTURE_FAST = 4;
    /**
     * 0 while no gesture runs. onDown resets it, and the first scroll of a touch fixes the kind
     * for the rest of that touch.
     */
    private int gesture;
    /**
     * The start value as a float: the position in ms for a seek, the window brightness 0..1, or
     * the music volume step.
     */
    private float gestureFrom;
    private long seekTarget;
    /**
     * The parameters in use before a long press, put back on release.
     */
    private PlaybackParameters speedBeforeFast;
    /**
     * Reward keys of this page: LookAdsDialog's own "视频", the high-speed download and the cast.
     */
    private static final String AD_PLAY = "视频", AD_DOWNLOAD = "download_fast", AD_TOUPING = "touping";
    /**
     * The episode that waits for the play permission; playEpisode starts it only once allowed.
     */
    private int permissionEpisode;
    /**
     * A one-shot pass, set when the server allows a play and consumed by the next playEpisode.
     * Every episode change, including next, last and auto-advance, therefore asks the server
     * again.
     */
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
            // parseInt(null) throws NumberFormatException too, so a missing extra lands in the
            // catch.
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
        // The danmaku switch sits in the player's controller layout, so it is looked up under
        // videoView and not the activity.
        danmuStatus = videoView.findViewById(R.id.danmu_status);
    }

    @Override
    public void initAttr() {
        titleTv.setText(sourceTitle);
        nameTv.setText(sourceTitle);
        // Without a name from the search, searchEpisodes shows the first source's name instead.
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
        // The PlayerView only displays the player that PlayManage creates; all play control goes
        // through PlayManage.
        videoView.setPlayer(playManage.getPlayer());
        playManage.setPlayListener(new PlayManage.PlayListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The danmaku view pauses and resumes with the player, so comments stop moving
                // when the video does.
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
                // The next window is asked for from the new position.
                loadDanmu();
            }

            @Override
            public void stateReady(String nowUrl) {
                // One play record per episode; endPlay closes it into the history.
                if (recordsId == null) {
                    // The reply arrives in openPlay, which stores recordsId.
                    presenter.openPlay();
                }
                // Each ready state also asks for a fresh danmaku window that starts at the current
                // second.
                loadDanmu();
            }

            @Override
            public void stateEnd() {
                // The finished episode's record is closed before moving on, and the last episode
                // ends without advancing. The next episode still passes the permission check,
                // since the pass was already used.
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
                // The isEnable flag is not used; showDanmu checks isDanmu and the playing state
                // itself.
                showDanmu(danmuListBean);
            }
        });

        showBannerAds(adsView);
        showNativeAds(adsView2);
        // Opens the loading dialog that searchEpisodes or fail closes again.
        DialogShow();
        // Everything else starts from this fetch: its html comes back through getHtml with
        // FLAG_DETAIL.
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
                // The cell's page plus one becomes the shown page. With a page size of 30,
                // position 29 gives 29 / 30 + 1 = 1, the second page.
                videoLevelAdapter.setPage(position / VideoLevelAdapter.PAGE_SIZE + 1);
                videoLevelAdapter.notifyDataSetChanged();
            }
        });
        danmuStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch only shows or hides the view and changes its icon; loading of windows
                // carries on.
                isDanmu = !isDanmu;
                if (isDanmu) {
                    svDanmaku.show();
                } else {
                    svDanmaku.hide();
                }
                danmuStatus.setImageResource(isDanmu ? R.drawable.danmu_true : R.drawable.danmu_false);
            }
        });
        // Both the controller's settings icon and the page's button open the settings. Full screen
        // uses the in-layout panel and portrait uses the dialog.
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
        initControls();
        initPageTools();
    }

    /**
     * The controller's buttons, the speed, skip and danmaku panels, and the gestures on the player.
     */
    private void initControls() {
        mTitle = videoView.findViewById(R.id.mTitle);
        last = videoView.findViewById(R.id.last);
        next = videoView.findViewById(R.id.next);
        lock = videoView.findViewById(R.id.lock);
        collectImg = videoView.findViewById(R.id.collect_img);
        functionLl = videoView.findViewById(R.id.function_ll);
        playR = findViewById(R.id.playR);
        jianjieLl = findViewById(R.id.jianjie_ll);
        speedLl = findViewById(R.id.speed_ll);
        jumpStartEnd = findViewById(R.id.jumpStartEnd);
        jumpSwitch = findViewById(R.id.jumpSwitch);
        jumpStartTime = findViewById(R.id.jumpStartTime);
        jumpEndTime = findViewById(R.id.jumpEndTime);
        danmuSetLl = findViewById(R.id.danmu_set_ll);
        sendEdit = findViewById(R.id.send_edit);
        // Read once, before any switch to full screen replaces it with MATCH_PARENT.
        playRHeight = playR.getLayoutParams().height;
        mTitle.setText(sourceTitle);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(v);
            }
        };
        // Controller buttons live inside the PlayerView and panel buttons in the activity layout,
        // so each set is looked up from its own parent; all of them go to onControlClick.
        for (int id : new int[]{R.id.playBt, R.id.last, R.id.next, R.id.select, R.id.speed, R.id.jump,
                R.id.fullscreen_ll, R.id.lock, R.id.collect_ll, R.id.share, R.id.back, R.id.download, R.id.touping,
                R.id.urge}) {
            videoView.findViewById(id).setOnClickListener(click);
        }
        for (int id : new int[]{R.id.speed1_ll, R.id.speed2_ll, R.id.speed3_ll, R.id.speed4_ll, R.id.speed5_ll,
                R.id.speed6_ll, R.id.speedClose, R.id.jumpSwitch, R.id.jumpOK, R.id.jumpStartEndClose,
                R.id.danmullClose, R.id.tv_simple, R.id.tv_full, R.id.gourl, R.id.send}) {
            findViewById(id).setOnClickListener(click);
        }
        // A second listener on the player itself, alongside whatever PlayManage registers.
        playManage.getPlayer().addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Past the opening once the episode can play.
                if (state == Player.STATE_READY && openingMs > 0) {
                    // openingMs is cleared after one use, so later ready states, for example after
                    // buffering or a seek, do not jump back to the opening.
                    playManage.getPlayer().seekTo(openingMs);
                    openingMs = 0;
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                ((ImageView) videoView.findViewById(R.id.mainPlay))
                        .setImageResource(isPlaying ? R.mipmap.ic_player_play : R.mipmap.ic_player_pause);
            }
        });
        initGestures();
    }

    private void onControlClick(View v) {
        // Dispatch by view id. The order matters for the speed panel: a speed option is recognised
        // by its parent being speedLl, after the speed button itself is handled and with
        // speedClose, which shares that parent, left out.
        int id = v.getId();
        if (id == R.id.playBt) {
            if (playManage.isPlaying()) {
                playManage.pause();
            } else {
                playManage.play();
            }
        } else if (id == R.id.last) {
            // playEpisode ignores indices outside the list, so last on the first episode and next
            // on the last do nothing.
            playEpisode(page - 1);
        } else if (id == R.id.next) {
            playEpisode(page + 1);
        } else if (id == R.id.select && videoDetailsBean != null && !episodes().isEmpty()) {
            // The episode picker opens only with details loaded and a non-empty list for the
            // current source, starting at the source and episode that play now.
            SelectEpisodeDialog2 dialog = new SelectEpisodeDialog2(this, videoDetailsBean, sourceNum, page);
            dialog.setOnItemClickListener(new SelectEpisodeDialog2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    playEpisode(position);
                }
            });
            dialog.show();
        } else if (id == R.id.speed) {
            speedLl.setVisibility(View.VISIBLE);
            // The controller stays off until speedClose turns it back on.
            videoView.setUseController(false);
        } else if (v.getParent() == speedLl && id != R.id.speedClose) {
            // The rate each button shows, e.g. "1.25X".
            String rate = ((TextView) ((LinearLayout) v).getChildAt(0)).getText().toString();
            // The label's number is the rate; for example "1.25X" becomes 1.25f.
            playManage.speedPlay(Float.parseFloat(rate.replace("X", "")), (LinearLayout) speedLl, videoView);
        } else if (id == R.id.speedClose) {
            speedLl.setVisibility(View.GONE);
            videoView.setUseController(true);
        } else if (id == R.id.jump) {
            jumpStartEnd.setVisibility(View.VISIBLE);
        } else if (id == R.id.jumpSwitch) {
            // The switch takes effect on jumpOK or the next episode, because playUrl reads jumpOn
            // at those points.
            jumpOn = !jumpOn;
            jumpSwitch.setImageResource(jumpOn ? R.drawable.ic_jump_open : R.drawable.ic_jump_close);
        } else if (id == R.id.jumpOK) {
            // Both fields are whole seconds; blank or non-numeric input counts as 0.
            jumpStart = seconds(jumpStartTime);
            jumpEnd = seconds(jumpEndTime);
            jumpStartEnd.setVisibility(View.GONE);
            // The current media url is loaded again through playUrl, so the new values apply right
            // away.
            if (!StringUtils.isEmpty(playManage.getUrl())) {
                playUrl(playManage.getUrl(), jumpOn);
            }
        } else if (id == R.id.jumpStartEndClose) {
            jumpStartEnd.setVisibility(View.GONE);
        } else if (id == R.id.fullscreen_ll) {
            setFullScreen(!isFullScreen);
        } else if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.lock) {
            isLock = !isLock;
            lock.setImageResource(isLock ? R.mipmap.lock_true : R.mipmap.lock_false);
            // Locking hides the top and bottom bars and the play button; the lock button stays, so
            // it can unlock.
            int shown = isLock ? View.GONE : View.VISIBLE;
            videoView.findViewById(R.id.controllerTop).setVisibility(shown);
            videoView.findViewById(R.id.controllerBottom).setVisibility(shown);
            videoView.findViewById(R.id.playBt).setVisibility(shown);
        } else if (id == R.id.danmullClose) {
            danmuSetLl.setVisibility(View.GONE);
        } else if (id == R.id.tv_simple || id == R.id.tv_full) {
            // The panel's mode buttons use the same settings listener as the dialog and then
            // redraw the panel.
            danmuSettings().simpleMode(id == R.id.tv_simple);
            showDanmuValues();
        } else if (id == R.id.collect_ll) {
            ClickCollect();
        } else if (id == R.id.share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, sourceTitle + "\n\n" + getString(R.string.share_url));
            startActivity(Intent.createChooser(intent, "分享到"));
        } else if (id == R.id.download) {
            showSuduDialog();
        } else if (id == R.id.touping) {
            showToupingDialog();
        } else if (id == R.id.urge) {
            // The 催更 button sends only the video's title.
            presenter.requestFan(sourceTitle);
        } else if (id == R.id.gourl) {
            // The source site's detail page opens in WebActivity without a code extra, so the
            // page's own title is shown.
            startActivity(new Intent(this, WebActivity.class).putExtra("url", detailLink));
        } else if (id == R.id.send) {
            String text = sendEdit.getText().toString().trim();
            // Blank text is refused; otherwise the comment goes out in white and the field clears.
            if (text.isEmpty()) {
                ToastUtil.showMessage("弹幕内容不能为空");
                return;
            }
            sendDanmu(text, "#ffffff");
            sendEdit.setText("");
        }
    }

    private static int seconds(EditText edit) {
        try {
            // For example " 90 " gives 90, while "1:30" is not a number and gives 0.
            return Integer.parseInt(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Plays a media url; with skip, past the kept opening and ending.
     */
    private void playUrl(String url, boolean skip) {
        // For example jumpStart 90 gives openingMs 90000. The player listener seeks there at the
        // next ready state, and the ending seconds go to PlayManage.
        openingMs = skip ? jumpStart * 1000L : 0;
        playManage.initPlay(url, skip ? jumpEnd : 0);
    }

    /**
     * The controller's title and previous/next buttons (grey at either end) for episode i.
     */
    private void showEpisode(int i) {
        // mTitle copies titleTv, so this runs after titleTv has the episode's title.
        mTitle.setText(titleTv.getText());
        last.setImageResource(i > 0 ? R.mipmap.ic_black_next : R.mipmap.ic_gray_next);
        // For example, with 12 episodes, index 0 greys the previous button and index 11 greys the
        // next one.
        next.setImageResource(i + 1 < episodes().size() ? R.mipmap.ic_video_next : R.mipmap.ic_gray_next);
    }

    /**
     * Landscape: the player fills the screen and the top row's functions show.
     */
    private void setFullScreen(boolean full) {
        isFullScreen = full;
        // Sensor landscape allows either landscape side.
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The landscape danmaku panel is closed on the way back, since portrait uses the
            // dialog.
            danmuSetLl.setVisibility(View.GONE);
        }
        jianjieLl.setVisibility(full ? View.GONE : View.VISIBLE);
        // MATCH_PARENT fills the screen in landscape, and requestLayout applies the changed
        // params.
        playR.getLayoutParams().height = full ? RelativeLayout.LayoutParams.MATCH_PARENT : playRHeight;
        playR.requestLayout();
        // Only one of the two full-screen buttons' parents shows at a time, swapped with the mode.
        functionLl.setVisibility(full ? View.VISIBLE : View.GONE);
        ((View) videoView.findViewById(R.id.fullScreen).getParent()).setVisibility(full ? View.GONE : View.VISIBLE);
        ((View) videoView.findViewById(R.id.fullScreen2).getParent()).setVisibility(full ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back first returns to portrait; only then does it leave the screen.
        if (isFullScreen) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Labels per bar stop. The line name is at danmuLine / 25 (0..100, five stops) and the speed
     * name at danmuSpeed / 50 (0, 50, 100); for example 75 gives "9行".
     */
    private static final String[] LINE_NAMES = {"1行", "3行", "6行", "9行", "全屏"};
    private static final String[] SPEED_NAMES = {"较慢", "正常", "较快"};

    /**
     * The landscape danmaku settings: the dialog's bars, stops and effects in danmu_set_ll.
     */
    private void showDanmuPanel() {
        final IndicatorSeekBar line = findViewById(R.id.seek_bar_line);
        final IndicatorSeekBar alpha = findViewById(R.id.seek_bar_alpha);
        final IndicatorSeekBar speed = findViewById(R.id.seek_bar_speed);
        OnSeekChangeListener bars = new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams p) {
                // Lines change only on exact stops of 25. Progress 50 gives index 2, so 6 lines,
                // while values in between leave the setting as it was.
                if (p.seekBar == line && p.progress % 25 == 0) {
                    danmuSettings().showLine(new int[]{1, 3, 6, 9, 12}[p.progress / 25], line);
                } else if (p.seekBar == alpha) {
                    // Opacity follows every value of its bar.
                    danmuSettings().bgAlpha(p.progress, alpha);
                } else if (p.seekBar == speed && p.progress % 50 == 0) {
                    // Speed changes only at 0, 50 and 100.
                    danmuSettings().speed(p.progress, speed);
                }
                // Redrawing after each move puts every bar back on its kept value, so a bar
                // released between stops snaps back to the last one.
                showDanmuValues();
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        };
        // One listener serves all three bars and is set again each time the panel opens.
        line.setOnSeekChangeListener(bars);
        alpha.setOnSeekChangeListener(bars);
        speed.setOnSeekChangeListener(bars);
        showDanmuValues();
        danmuSetLl.setVisibility(View.VISIBLE);
    }

    private void showDanmuValues() {
        ((IndicatorSeekBar) findViewById(R.id.seek_bar_line)).setProgress(danmuLine);
        ((IndicatorSeekBar) findViewById(R.id.seek_bar_alpha)).setProgress(danmuAlpha);
        ((IndicatorSeekBar) findViewById(R.id.seek_bar_speed)).setProgress(danmuSpeed);
        ((TextView) findViewById(R.id.tv_area_result)).setText(LINE_NAMES[danmuLine / 25]);
        ((TextView) findViewById(R.id.tv_alpha_result)).setText(danmuAlpha + "%");
        ((TextView) findViewById(R.id.tv_speed_result)).setText(SPEED_NAMES[danmuSpeed / 50]);
        // danmuLine has to stay within 0..100 and danmuSpeed at 0, 50 or 100, as they index the
        // name arrays above. The chosen mode gets the checked colours, the other the normal ones.
        TextView on = findViewById(simpleMode ? R.id.tv_simple : R.id.tv_full);
        TextView off = findViewById(simpleMode ? R.id.tv_full : R.id.tv_simple);
        on.setTextColor(getColor(R.color.white));
        on.setBackgroundResource(R.drawable.shape_danmu_checked_bg);
        off.setTextColor(getColor(R.color.light_gray));
        off.setBackgroundResource(R.drawable.shape_danmu_normal_bg);
    }

    /**
     * On the player, unless locked: a vertical swipe sets the brightness (left half) or the music
     * volume (right half), a horizontal one seeks on release, a long press plays at double speed
     * while held.
     */
    private void initGestures() {
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report the scroll or long
                // press that follows.
                gesture = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float dx = e2.getX() - e1.getX();
                // The upward distance as a fraction of the player's height: a swipe up across the
                // whole player adds 1.
                float up = (e1.getY() - e2.getY()) / videoView.getHeight();
                Player player = playManage.getPlayer();
                AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                WindowManager.LayoutParams window = getWindow().getAttributes();
                if (gesture == 0) {
                    // The first scroll decides the kind. Moving more sideways than up or down
                    // seeks; otherwise the half where the touch began picks brightness or volume.
                    if (Math.abs(dx) > Math.abs(e1.getY() - e2.getY())) {
                        gesture = GESTURE_SEEK;
                        gestureFrom = player.getCurrentPosition();
                    } else if (e1.getX() < videoView.getWidth() / 2f) {
                        gesture = GESTURE_BRIGHTNESS;
                        // A negative screenBrightness means the window follows the system setting,
                        // so 0.5 is used as the start then.
                        gestureFrom = window.screenBrightness < 0 ? 0.5f : window.screenBrightness;
                    } else {
                        gesture = GESTURE_VOLUME;
                        gestureFrom = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                if (gesture == GESTURE_SEEK) {
                    // An unknown duration is negative in ExoPlayer, and Math.max turns it into 0,
                    // which keeps the target at 0.
                    long duration = Math.max(0, player.getDuration());
                    // For example, from 60000 ms in a 1200000 ms video, a swipe of half the width
                    // gives 60000 + 0.5 × 1200000 = 660000, clamped to 0..duration. The seek
                    // itself happens in endGesture.
                    seekTarget = Math.max(0, Math.min(duration, (long) (gestureFrom + dx / videoView.getWidth() * duration)));
                    TextView slidingTime = findViewById(R.id.slidingTime);
                    slidingTime.setText(time(seekTarget) + "/" + time(duration));
                    slidingTime.setVisibility(View.VISIBLE);
                } else if (gesture == GESTURE_BRIGHTNESS) {
                    // Brightness stays within 0.01..1 as the finger moves.
                    window.screenBrightness = Math.max(0.01f, Math.min(1f, gestureFrom + up));
                    getWindow().setAttributes(window);
                    ((TextView) findViewById(R.id.brightnessTv)).setText("亮度 " + Math.round(window.screenBrightness * 100) + "%");
                    findViewById(R.id.brightness).setVisibility(View.VISIBLE);
                } else if (gesture == GESTURE_VOLUME) {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // For example, max 15, start 5 and a swipe up half the height give round(5 +
                    // 0.5 × 15) = 13, shown as 13 × 100 / 15 = 86%.
                    int volume = Math.max(0, Math.min(max, Math.round(gestureFrom + up * max)));
                    // Flag 0 changes the volume without the system's volume panel.
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    ((TextView) findViewById(R.id.volumeTv)).setText("音量 " + volume * 100 / max + "%");
                    findViewById(R.id.volume).setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press keeps the current parameters and plays at 2x until release.
                gesture = GESTURE_FAST;
                speedBeforeFast = playManage.getPlayer().getPlaybackParameters();
                playManage.getPlayer().setPlaybackParameters(new PlaybackParameters(2f));
                findViewById(R.id.fast_ll).setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isLock) {
                    // Only the lock button shows; nothing else answers.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        videoView.showController();
                    }
                    // Every event is consumed while locked, so neither the detector nor the
                    // PlayerView acts on it.
                    return true;
                }
                detector.onTouchEvent(event);
                int action = event.getActionMasked();
                // Release or cancel completes a running gesture. A plain tap leaves gesture at 0
                // and returns false, so the PlayerView's own touch handling runs.
                if (gesture != 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    endGesture();
                    return true;
                }
                // While a gesture runs, the events are consumed so the controller does not toggle
                // underneath it.
                return gesture != 0;
            }
        });
    }

    private void endGesture() {
        // Only seek and fast speed act on release; brightness and volume were already applied
        // while moving. All four overlays are hidden whichever one showed.
        if (gesture == GESTURE_SEEK) {
            playManage.getPlayer().seekTo(seekTarget);
        } else if (gesture == GESTURE_FAST) {
            playManage.getPlayer().setPlaybackParameters(speedBeforeFast);
        }
        gesture = 0;
        for (int id : new int[]{R.id.slidingTime, R.id.brightness, R.id.volume, R.id.fast_ll}) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    private static String time(long ms) {
        // For example 660000 ms gives "11:00". Minutes are not wrapped into hours, so 3900000 ms
        // gives "65:00".
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void showDanmuSetting() {
        // Full screen uses the panel in the layout instead of the dialog.
        if (isFullScreen) {
            showDanmuPanel();
            return;
        }
        // The dialog starts from the kept values and reports through the same listener as the
        // panel.
        DanmuSettingDialog dialog = new DanmuSettingDialog(this, false, danmuLine, danmuAlpha, simpleMode, danmuSpeed);
        dialog.setOnItemSeekbarListener(danmuSettings());
        dialog.show();
    }

    /**
     * The settings' effects on the danmaku, from the dialog and the landscape panel alike.
     */
    private DanmuSettingDialog.OnItemSeekbarListener danmuSettings() {
        // Each call builds a new listener, but every one of them writes the same fields and the
        // same DanmakuView.
        return new DanmuSettingDialog.OnItemSeekbarListener() {
            @Override
            public void showLine(int line, IndicatorSeekBar seekBar) {
                // Back to the bar's stop for the next opening (1, 3, 6, 9, 12 lines at 0..100).
                danmuLine = line == 1 ? 0 : line == 3 ? 25 : line == 6 ? 50 : line == 9 ? 75 : 100;
                // The bar stop is stored first and the line count then applied to the view; 12
                // lines is the 全屏 stop.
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
                // For example 60 gives a transparency of 0.6.
                svDanmaku.setDanmakuTransparency(alpha / 100f);
            }

            @Override
            public void simpleMode(boolean mode) {
                simpleMode = mode;
                // Simple mode shows a text once while it is on the screen.
                svDanmaku.setDuplicateMergingEnabled(mode);
            }
        };
    }

    private void showEditDialog() {
        EditViewDialog dialog = new EditViewDialog(this);
        dialog.setTipListener(new EditViewDialog.TipListener() {
            @Override
            public void sure(EditText content, String color) {
                sendDanmu(content.getText().toString().trim(), color);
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

    private void sendDanmu(String text, String color) {
        // The comment is stored under the episode's keyword at the current second. If danmaku
        // show, it is also added to the screen at once, without waiting for the reply.
        presenter.sendBulletComments(danmuKeyword(), currentSecond() + "", text, color);
        if (isDanmu) {
            svDanmaku.addDanmaku(text, parseColor(color));
        }
    }

    /**
     * Danmaku belong to one episode of this video.
     */
    private String danmuKeyword() {
        // For example the title plus " 12" for an episode numbered "12"; before the episodes load,
        // the title alone is used.
        return page < episodes().size() ? sourceTitle + " " + episodes().get(page).getNumber() : sourceTitle;
    }

    private int currentSecond() {
        return (int) (playManage.getPlayer().getCurrentPosition() / 1000);
    }

    private static int parseColor(String color) {
        try {
            // A null or unparseable colour falls back to white.
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    /**
     * Asks for the comments of the window that starts at the playing second.
     */
    private void loadDanmu() {
        // For example, at second 125 this asks for 125..185 and sets danmuSecond to 124, so the
        // tick at 125 still shows comments timed at 125.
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
        // Ticks while paused change nothing, so no second is skipped or repeated on resume.
        if (!playManage.isPlaying()) {
            return;
        }
        int second = currentSecond();
        // At the window's end the next window is asked for and nothing shows this tick; its
        // comments arrive through searchForBulletComments.
        if (second >= danmuClose) {
            loadDanmu();
            return;
        }
        // A step back, or a jump of more than 2 seconds, restarts from the current second so old
        // comments do not pour in. For example, last 40 and now 90 set danmuSecond to 89, so only
        // comments at 90 show.
        if (second < danmuSecond || second - danmuSecond > 2) {
            danmuSecond = second - 1;
        }
        if (isDanmu && bean.getData() != null) {
            for (DanmuListBean.DanmuBean danmu : bean.getData()) {
                // The range (danmuSecond, second] shows each timed second once while ticks keep
                // coming.
                if (danmu.getTime() > danmuSecond && danmu.getTime() <= second) {
                    svDanmaku.addDanmaku(danmu.getContent(), parseColor(danmu.getColor()));
                }
            }
        }
        // Updated even while hidden, so turning danmaku on does not replay the hidden seconds.
        danmuSecond = second;
    }

    @Override
    public void searchForBulletComments(DanmuListBean danmuListBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new window replaces the list that DanmuManage ticks through.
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
        // Kept in a field, so changeCollect can update the dialog while it is open.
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
        // Returns an empty list instead of null when the details, the sources or the current
        // source's episodes are missing. sourceNum has to be a valid source index.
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
        // The old record is closed before sourceNum changes, because endPlay reads the episode
        // from the current source.
        endPlay();
        sourceNum = i;
        source.setText(videoDetailsBean.getData().getSource().get(i).getSource());
        showLevels();
        // For example, on episode 15 a source with 20 episodes plays index 15, while one with 10
        // plays index 0.
        playEpisode(page < episodes().size() ? page : 0);
    }

    private void showLevels() {
        // The strip lists the number label of each episode of the current source.
        List<String> levels = new ArrayList<>();
        for (VideoDetailsBean.VideoDetailsListBean episode : episodes()) {
            levels.add(episode.getNumber());
        }
        videoLevelAdapter.setList(levels);
    }

    private void playEpisode(int i) {
        List<VideoDetailsBean.VideoDetailsListBean> list = episodes();
        // Out-of-range indices are ignored, including -1 from the previous button on episode 0.
        if (i < 0 || i >= list.size()) {
            return;
        }
        // Without the pass the index is parked and the server is asked; an allowed reply calls
        // back here with playAllowed set.
        if (!playAllowed) {
            askPlayPermission(i);
            return;
        }
        // The pass is used up at once, so the next change asks again.
        playAllowed = false;
        // Replaying the same index keeps its open record, as after the 510 prompt; any other index
        // closes the old record first.
        if (i != page) {
            endPlay();
        }
        page = i;
        // The old comments and window are dropped, since the danmaku keyword changes with the
        // episode.
        svDanmaku.clear();
        danmuManage.setBean(null);
        // The last cell of a page of 30 shows the next page, as more turns it.
        int levelPage = (i + 1 < list.size() ? i + 1 : i) / VideoLevelAdapter.PAGE_SIZE;
        // For example, with 45 episodes index 28 gives page 0, index 29 gives (29 + 1) / 30 = 1
        // and index 44 gives 44 / 30 = 1.
        videoLevelAdapter.setPage(levelPage);
        videoLevelAdapter.setPosition(i);
        videoLevelAdapter.notifyDataSetChanged();
        // Scrolls to the index within the shown page; index 29 on page 1 gives max(0, -1) = 0.
        levelRecyclerView.scrollToPosition(Math.max(0, i - levelPage * VideoLevelAdapter.PAGE_SIZE));
        titleTv.setText(sourceTitle + " " + list.get(i).getNumber());
        showEpisode(i);
        progressBar.setVisibility(View.VISIBLE);
        String url = list.get(i).getUrl();
        // A direct media link plays at once; an episode page is parsed first.
        if (url.contains(".m3u8") || url.contains(".mp4")) {
            playUrl(url, jumpOn);
        } else {
            // The page url is kept for searchPlay, because getHtml's reply carries only the html
            // and the flag.
            episodeUrl = url;
            presenter.getHtml(url, FLAG_PLAY);
        }
    }

    @Override
    public void getHtml(String html, int type) {
        // The flag picks the parser: details into episodes, or an episode page into its media url.
        // Either way the html is compressed first.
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
                // A reply that comes after the screen closed is dropped.
                if (isDestroyed()) {
                    return;
                }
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
                // The collect state comes from the details reply; after that it changes locally
                // through changeCollect.
                collectImg.setImageResource(data.isCollect() ? R.mipmap.ic_collect_true : R.mipmap.ic_collect);
                // With no sources, the loading dialog is gone but nothing plays and episodes()
                // stays empty.
                if (data.getSource() == null || data.getSource().isEmpty()) {
                    ToastUtil.showMessage("暂无可播放的线路");
                    return;
                }
                videoSourceAdapter.setList(data.getSource());
                videoSourceAdapter.notifyDataSetChanged();
                // A source name from the search is kept; otherwise the first source's name shows,
                // matching sourceNum 0.
                if (videoSource == null) {
                    source.setText(data.getSource().get(0).getSource());
                }
                showLevels();
                // For example, sourceIndex 7 with only 5 episodes starts at 0. This first play
                // goes through the permission check too.
                playEpisode(sourceIndex < episodes().size() ? sourceIndex : 0);
            }
        });
    }

    @Override
    public void searchPlay(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (StringUtils.isEmpty(bean.getData())) {
                    ToastUtil.showMessage("暂无播放地址，请切换线路");
                    return;
                }
                // The parsed media url plays with the current skip setting.
                playUrl(bean.getData(), jumpOn);
            }
        });
    }

    @Override
    public void openPlay(ResultBean bean) {
        // Only the field is set, so no UI post is needed; stateReady opens no other record while
        // it is set.
        recordsId = bean.getData();
    }

    /**
     * Closes the open play record; the backend keeps it as the history entry of this video.
     */
    private void endPlay() {
        // Nothing is sent without an open record, loaded details and a valid episode. Otherwise
        // the record goes out with the episode index and its number label.
        if (recordsId == null || videoDetailsBean == null || page >= episodes().size()) {
            return;
        }
        presenter.endPlay(recordsId, sourceTitle, id, detailLink, videoDetailsBean.getData().getImg_url(),
                page + "", episodes().get(page).getNumber());
        // Cleared so the next ready state opens a fresh record.
        recordsId = null;
    }

    /**
     * Adds or removes this video from the favourites (the introduction dialog's collect buttons).
     */
    public void ClickCollect() {
        if (videoDetailsBean == null) {
            return;
        }
        // Removal is keyed by detailLink alone.
        if (videoDetailsBean.getData().isCollect()) {
            presenter.deleteFavorites(detailLink);
        } else {
            // Adding also sends the current episode, or an empty label if there is none.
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
                // The cached details are updated, so the next ClickCollect takes the other branch.
                videoDetailsBean.getData().setCollect(collect);
                collectImg.setImageResource(collect ? R.mipmap.ic_collect_true : R.mipmap.ic_collect);
                if (introductionDialog != null && introductionDialog.isShowing()) {
                    introductionDialog.changeCollect(collect);
                }
                ToastUtil.showMessage(tip);
            }
        });
    }

    /**
     * The recommendations under the details (download, cast and 催更 are controller buttons).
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
        // The recommendations load once, when the page is set up.
        presenter.randomRecommendation();
    }

    /**
     * Before an episode plays the server says whether today's plays allow it.
     */
    private void askPlayPermission(int i) {
        // The index is parked until the permission reply; a later request overwrites it.
        permissionEpisode = i;
        presenter.determineWhetherTheVideoCanBePlayed();
    }

    @Override
    public void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If allowed, the pass is set and the parked episode replayed. If not, the ad
                // offer is fetched with the played count the server returned.
                if (bean.getData().isBool()) {
                    playAllowed = true;
                    playEpisode(permissionEpisode);
                } else {
                    // Watching the offered ad leads to lookAdsSuccess with the play key, then
                    // incentiveCallback, then a fresh permission request.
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
                // No second ad dialog opens while one shows or the screen is closing.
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
                // The server is asked again instead of playing directly, so it decides whether the
                // watched ad is enough.
                askPlayPermission(permissionEpisode);
            }
        });
    }

    @Override
    public void lookAdsSuccess(String tag) {
        super.lookAdsSuccess(tag);
        // The reward key picks the flow. A play ad is reported to the server, while the download
        // and cast ads count towards their own dialog. A reward whose dialog is already closed is
        // dropped.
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
                // Button 0 downloads at once; any other button opens the ad unlock.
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
                // Each press shows a rewarded ad under the download key, and lookAdsSuccess then
                // counts it in this dialog.
                showRewardAds(AD_DOWNLOAD);
            }

            @Override
            public void close() {
            }

            @Override
            public void complete() {
                // On completion the download starts and huojianView shows for 2000 ms.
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
        // The start time is the current wall-clock time in ms.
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
                // Type 1 shows a rewarded ad under the cast key; any other button closes the
                // dialog.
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
                // After the unlock the system's cast settings open; the player itself is not
                // handed over here.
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
                // The adapter's list is replaced in place before the grid redraws.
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
        // The base handling runs first, then the loading dialog closes for any failure.
        super.fail(code, msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                if (code == 510) {
                    // The episode does not play on: the same ads as before a play give the permission.
                    ToastUtil.showMessage("暂无播放权限");
                    // The current episode is paused and parked. When playEpisode runs again on the
                    // same index, the open record is kept.
                    playManage.pause();
                    askPlayPermission(page);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the screen: it pauses when the screen leaves the foreground.
        playManage.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes when the screen returns, including the first resume after creation.
        playManage.play();
    }

    @Override
    protected void onDestroy() {
        // The open record is closed while the details are still at hand. The danmaku ticks stop
        // before the danmaku view and the player are released.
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
