/*
 * Wraps a single ExoPlayer instance that plays one URL at a time, reports state to a PlayListener
 * and drives a progress bar, tip text and play icon supplied by the caller. initPlay resets the
 * per-clip state, starts an eight-second load timeout on the handler and prepares the source. The
 * Player.Listener clears the timeout flag on STATE_READY, computes an optional skip point near the
 * end of the clip and starts checkSkipRunnable to seek past it. The handler, listener and runnable
 * share the playError flag and the skip fields, and destroy cancels both handler tasks before
 * releasing the player.
 */
package com.telvilor.jztq.manage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.telvilor.jztq.R;
import com.telvilor.jztq.utils.StringUtils;

public class PlayManage {

    private SimpleExoPlayer player;

    private Context context;

    private String mainUrl;
    private TextView tipTxt;
    private ProgressBar progressBar;
    private int sourceNum;

    private ImageView mainPlay;
    private int page = 0;
    /**
     * Set true by initPlay and cleared only on STATE_READY; the delayed message 1 reports an error
     * only if this is still true when it fires.
     */
    private boolean playError; //播放超时标识

    //尾部跳过广告相关
    private long skipEndingPosition = -1; // 需要跳过的位置（毫秒）
    /**
     * skipEndingPosition is -1 when no skip is wanted, -2 while waiting for a known duration, and
     * the absolute millisecond position to jump from once it has been computed.
     */
    private boolean skipEndingTriggered = false; // 是否已触发跳过
    private int pendingSkipEndingSeconds = 0; // 待应用的跳过时间（等待视频时长）
    /**
     * Makes stateReady fire once per initPlay even though STATE_READY can be reported again later
     * in the same clip.
     */
    private boolean stateReadyCalled = false; // STATE_READY 回调标志

    public PlayManage(Context context) {
        this.context = context;
        // The handler field is initialized before this body runs and is bound to the constructing
        // thread's looper, so the timeout and skip checks run on that thread.
        player = new SimpleExoPlayer.Builder(context).build();
    }

    //初始化播放器播放地址
    public void initPlay(String url) {
        initPlay(url, 0);
    }

    //初始化播放器播放地址，支持跳过尾部广告
    public void initPlay(String url, int skipEndingSeconds) {
        mainUrl = url;
        playError = true;
        // 重置跳过广告相关变量
        skipEndingPosition = -1;
        skipEndingTriggered = false;
        pendingSkipEndingSeconds = 0;
        stateReadyCalled = false;
        // Cancelling any earlier timeout and skip check first keeps a previous clip's timers from
        // acting on this one; the new timeout fires after 8000 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000 * 8);
        handler.removeCallbacks(checkSkipRunnable);
        BaseMediaSource mediaSource;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Application"));
        // Only URLs whose text ends in mp4 are played as progressive files; every other URL,
        // including one with a query string after .mp4, is treated as HLS.
        if (url.endsWith("mp4")) {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        } else
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        // 默认单集循环
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource, 1);
        player.prepare(loopingMediaSource);
        player.setPlayWhenReady(true);
        // Removing before adding keeps the listener registered once, even though initPlay runs
        // again for each new URL.
        player.removeListener(listener);
        player.addListener(listener);
        // 如果需要跳过尾部广告，设置待应用的跳过时间
        if (skipEndingSeconds > 0) {
            // The skip is stored as pending because the position is computed from the duration,
            // which the STATE_READY handler reads before turning it into a position.
            skipEndingPosition = -2; // 特殊标记，表示需要跳过广告，等待 STATE_READY 时计算
            pendingSkipEndingSeconds = skipEndingSeconds;
        }
    }

    //倍速播放
    public void speedPlay(float speed, LinearLayout tipLayout, PlayerView playerView) {
        // Besides setting the speed, this resumes playback, hides the given tip layout and
        // re-enables the player view's controls.
        PlaybackParameters parameters = new PlaybackParameters(speed);
        player.setPlaybackParameters(parameters);
        player.play();
        tipLayout.setVisibility(View.GONE);
        playerView.setUseController(true);
    }

    //设置进度条
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    //设置提示语
    public void setTipTxt(TextView tipTxt) {
        this.tipTxt = tipTxt;
    }

    //设置主控件进行播放状态标识
    public void setMainPlay(ImageView mainPlay) {
        this.mainPlay = mainPlay;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    //是否正在播放
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    //恢复播放
    public void play() {
        if (player != null)
            player.play();
    }

    //暂停播放
    public void pause() {
        if (player != null)
            player.pause();
    }

    //是否正在加载
    public boolean isLoading() {
        if (player != null) {
            return player.isLoading();
        } else {
            return false;
        }

    }

    //销毁播放器，在退出播放界面时使用
    public void destroy() {
        // Pending timeout and skip checks are cancelled before release. Afterwards player is null,
        // so the guarded methods do nothing, while initPlay and speedPlay need a live player and
        // must not be called again.
        handler.removeMessages(1);
        handler.removeCallbacks(checkSkipRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Message 1 is the load timeout posted by initPlay; it calls playError only when STATE_READY
     * has not arrived within the delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (playError && playListener != null) {
                    playListener.playError();
                }
            }
        }
    };

    //定时检测是否到达需要跳过的位置
    private final Runnable checkSkipRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls every 500 ms while a positive skip position is set and not yet triggered. For
            // a 600000 ms clip with a 30-second skip, it waits until the position reaches 570000
            // ms.
            if (player != null && skipEndingPosition > 0 && !skipEndingTriggered) {
                long currentPosition = player.getCurrentPosition();
                if (currentPosition >= skipEndingPosition) {
                    // 到达跳过位置，执行跳转
                    skipEndingTriggered = true;
                    long duration = player.getDuration();
                    // Seeks to 100 ms before the end, which is 599900 ms in the same example; max
                    // keeps the target from going below zero when the duration is under 100 ms.
                    player.seekTo(Math.max(0, duration - 100));
                    return;
                }
            }
            // 如果还没到位置，继续检测
            if (!skipEndingTriggered && skipEndingPosition > 0) {
                handler.postDelayed(this, 500);
            }
        }
    };

    private Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case SimpleExoPlayer.STATE_ENDED:
                    if (playListener != null) {
                        playListener.stateEnd();
                    }
                    // Requires setMainPlay to have been called, since mainPlay is used without a
                    // null check.
                    mainPlay.setImageResource(R.mipmap.ic_player_pause);
                    break;

                case SimpleExoPlayer.STATE_READY:
                    playError = false;
                    
                    // 如果需要跳过尾部广告，在 STATE_READY 时计算跳过位置
                    if (skipEndingPosition == -2 && pendingSkipEndingSeconds > 0) {
                        long totalDuration = player.getDuration();
                        if (totalDuration > 0) {
                            skipEndingPosition = totalDuration - (pendingSkipEndingSeconds * 1000L);
                            if (skipEndingPosition > 0) {
                                // 启动定时检测
                                handler.postDelayed(checkSkipRunnable, 500);
                            }
                        }
                    }
                    
                    if (playListener != null && !stateReadyCalled) {
                        stateReadyCalled = true;
                        playListener.stateReady(mainUrl);
                    }
                    // Requires setProgressBar and setTipTxt to have been called before the first
                    // ready state.
                    progressBar.setVisibility(View.GONE);
                    tipTxt.setVisibility(View.GONE);
                    Log.e("progress1", "播放进度:" + player.getCurrentPosition() + "/" + player.getDuration());
                    break;


            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.Listener.super.onIsPlayingChanged(isPlaying);
            if (playListener != null) {
                playListener.onIsPlayingChanged(isPlaying);
            }
            Log.e("progress2", "播放进度:" + player.getCurrentPosition() + "/" + player.getDuration());
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            Player.Listener.super.onIsLoadingChanged(isLoading);
            if (playListener != null) {
                playListener.onIsLoadingChanged(isLoading);
            }
            Log.e("progress3", "播放进度:" + player.getCurrentPosition() + "/" + player.getDuration());

        }

        @Override
        public void onSeekProcessed() {
            Player.Listener.super.onSeekProcessed();
            if (playListener != null) {
                // Each completed seek asks the listener to refresh the danmu.
                playListener.danmu();
            }
            Log.e("progress4", "播放进度:" + player.getCurrentPosition() + "/" + player.getDuration());

        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
            Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            Log.e("progress5", "播放进度:" + player.getCurrentPosition() + "/" + player.getDuration());

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Player.Listener.super.onPositionDiscontinuity(reason);
            Log.e("progress6", "播放进度:" + player.getCurrentPosition() + "/" + player.getDuration());

        }

        @Override
        public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
            Player.Listener.super.onTracksChanged(trackGroups, trackSelections);
            Log.e("progress7", "播放进度:" + player.getCurrentPosition() + "/" + player.getDuration());
        }

        @Override
        public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
            Player.Listener.super.onEvents(player, events);
            Log.e("onEvents", "onEvents:" + events.get(0));
            // Progress is logged as a percentage only on discontinuities or timeline changes:
            // 30000 of 120000 ms logs 25.0, and a duration that is not positive logs 0 instead of
            // dividing.
            if (events.contains(Player.EVENT_POSITION_DISCONTINUITY) || events.contains(Player.EVENT_TIMELINE_CHANGED)) {
                long currentPosition = player.getCurrentPosition();//当前时间，单位毫秒
                long totalDuration = player.getDuration();//总时间
                Log.e("onEvents", "播放进度:" + ((totalDuration > 0) ? ((currentPosition * 100.0f) / totalDuration) : 0));
            }
        }
    };

    public interface PlayListener {
        void onIsPlayingChanged(boolean isPlaying);

        void onIsLoadingChanged(boolean isLoading);

        void danmu();

        void stateReady(String nowUrl);

        void stateEnd();

        void playError();
    }

    PlayListener playListener;

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public String getUrl() {
        // Returns the last URL passed to initPlay, substituting the empty string whenever
        // StringUtils.isEmpty reports mainUrl empty.
        return !StringUtils.isEmpty(mainUrl) ? mainUrl : "";
    }
}
