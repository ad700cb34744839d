/*
 * Runs a repeating one-second tick on the main thread that hands the current danmu list bean and
 * the isDanmu flag to a registered listener. The task starts as soon as the object is constructed,
 * and setBean and setDanmuListener can be called at any time afterwards. Ticks that run before
 * both are set only reschedule themselves. stopPeriodicTask pauses the loop, startPeriodicTask
 * resumes it, and destroy ends it for good.
 */
package com.telvilor.jztq.manage;

import android.os.Handler;
import android.os.Looper;

import com.telvilor.jztq.bean.DanmuListBean;

//弹幕管理类
public class DanmuManage {

    private static final long INTERVAL_MS = 1000; // 设置定时任务的间隔为1000毫秒
    private Handler mHandler;
    private Runnable mPeriodicRunnable;
    private DanmuListBean danmuListBean;
    private boolean isDanmu;

    public DanmuListBean getBean() {
        return danmuListBean;
    }

    public void setBean(DanmuListBean danmuListBean) {
        this.danmuListBean = danmuListBean;
    }


    public DanmuManage() {
        initDanmu();
    }


    private void initDanmu() {
        // Bound to the main looper, so danmuRun is invoked on the UI thread whichever thread
        // constructs this manager.
        mHandler = new Handler(Looper.getMainLooper());

        mPeriodicRunnable = new Runnable() {
            @Override
            public void run() {
                // 执行定时任务的代码
                if (danmuListener != null && danmuListBean != null) {
                    danmuListener.danmuRun(danmuListBean, isDanmu);
                }
                // Rescheduled unconditionally, so the loop keeps running while the bean or
                // listener is null until removeCallbacks stops it.
                mHandler.postDelayed(this, INTERVAL_MS);
            }
        };
        // 启动定时任务
        startPeriodicTask();
    }

    /**
     * 启动定时任务
     */
    public void startPeriodicTask() {
        if (mHandler != null) {
            // Removing first keeps at most one chain of ticks queued when start is called
            // repeatedly.
            mHandler.removeCallbacks(mPeriodicRunnable);
            mHandler.post(mPeriodicRunnable);
        }
    }

    /**
     * 停止定时任务
     */
    public void stopPeriodicTask() {
        if (mHandler != null && mPeriodicRunnable != null) {
            mHandler.removeCallbacks(mPeriodicRunnable);
        }
    }


    /**
     * 销毁资源
     */
    public void destroy() {
        stopPeriodicTask();
        // With these nulled, startPeriodicTask and stopPeriodicTask do nothing, so the loop cannot
        // be restarted after destroy.
        mHandler = null;
        mPeriodicRunnable = null;
    }


    private DanmuListener danmuListener;

    public void setDanmuListener(DanmuListener danmuListener) {
        this.danmuListener = danmuListener;
    }


    public interface DanmuListener {
        public void danmuRun(DanmuListBean danmuListBean, boolean isEnable);
    }
}
