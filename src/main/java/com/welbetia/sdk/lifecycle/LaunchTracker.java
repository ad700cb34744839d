/*
 * Judges whether a click led away from the current screen by feeding lifecycle events through a
 * small state machine. State 1 waits for ON_CLICK, and state 2 watches what follows. State 3
 * (success) and state 4 (failure) are final once finished is set. onEvent filters and debounces
 * events before recordEvent logs them and matches the last three entries against ON_CLICK,
 * ON_PAUSE and then ON_STOP, ON_RESUME or ON_DESTROY. Main-thread handler timers cover the click
 * timeout, a 500 ms ON_RESUME hold and a 2000 ms pause check. finish and fail settle the outcome
 * once and post the listener callback.
 */
package com.welbetia.sdk.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public final class LaunchTracker {

    /**
     * Arrival-ordered log capped at 20 entries by recordEvent; its last two or three entries
     * decide the outcome.
     */
    public final ArrayList<Event> events;

    public ClickTimeoutTask clickTimeout;

    /**
     * elapsedRealtime of the click that moved state from 1 to 2; result delays and describe
     * offsets are measured from it.
     */
    public long clickTime;

    public long timeoutMs;

    /**
     * 1 before the click, 2 after it, 3 after finish, 4 after fail.
     */
    public int state;

    /**
     * Bound to the main looper, so every posted timer and listener callback runs on the main
     * thread.
     */
    public final Handler handler;

    /**
     * Set only while an ON_RESUME seen in state 2 is being held back from the log.
     */
    public Runnable resumeDebounce;

    public long resumeTime;

    public Listener listener;
    public String tag;

    public Runnable pauseTask;

    public long pauseTime;

    public boolean pauseCheckEnabled;

    /**
     * Milliseconds from the click to ON_STOP, or to ON_PAUSE when the pause timer fires; handed to
     * onSuccess.
     */
    public long resultDelay;

    /**
     * Becomes true once, in finish or fail; after that only the ON_RESUME logging branch of
     * onEvent still acts.
     */
    public volatile boolean finished;

    public LaunchTracker() {
        this.events = new ArrayList<>();
        this.timeoutMs = 5000L;
        this.state = 1;
        this.handler = new Handler(Looper.getMainLooper());
        this.finished = false;
    }

    /**
     * Entry point for every event; it locks this tracker, the same object ResumeTimeoutTask locks.
     */
    public final synchronized void onEvent(EventType et) {
        long now = SystemClock.elapsedRealtime();
        // After a success, an ON_RESUME is still appended straight to the log, skipping the
        // duplicate filter and the 20-entry cap, and nothing else changes.
        if (finished && state == 3 && et == EventType.ON_RESUME) {
            events.add(new Event(et, now));
            long stopTs = -1L;
            for (int i = events.size() - 2; i >= 0; i--) {
                if (events.get(i).type == EventType.ON_STOP) {
                    stopTs = events.get(i).timestamp;
                    break;
                }
            }
            return;
        }
        if (finished) {
            return;
        }
        // Any other event inside the 500 ms window marks the held ON_RESUME as transient, so it
        // never reaches the log.
        if (et != EventType.ON_RESUME) {
            if (resumeDebounce != null) {
                cancelResumeDebounce("收到 " + et.name() + "，瞬态 ON_RESUME 作废");
            }
        }
        // The pause check holds only while ON_PAUSE is the latest event; anything else cancels it.
        if (et != EventType.ON_PAUSE && pauseTask != null) {
            cancelPauseTask();
        }
        // In state 2 an ON_RESUME is not logged here; it is held for 500 ms, and a second one
        // restarts the wait with its own timestamp.
        if (et == EventType.ON_RESUME && state == 2) {
            // 取消之前的 debounce（如果有的话）
            if (resumeDebounce != null) {
                cancelResumeDebounce("被新的 ON_RESUME 取代");
            }
            
            // 保存 ON_RESUME 时间戳和 debounce Runnable
            resumeTime = now;
            resumeDebounce = new ResumeDebounceTask(this, now);
            handler.postDelayed(resumeDebounce, 500L);
            
            // 暂时不当作响应添加 events，等待 debounce 确认
            return;
        }
        recordEvent(et, now);
    }

    /**
     * An open outcome is first reported as FAILED_OTHER; fail copies the listener before it is
     * cleared below, so onFailure is still posted.
     */
    public final void destroy() {
        synchronized (this) {
            if (!finished) {
                fail(FailureReason.FAILED_OTHER, "状态机被手动销毁");
            }
            if (clickTimeout != null) {
                handler.removeCallbacks(clickTimeout);
                clickTimeout = null;
            }
            cancelResumeDebounce(null);
            cancelPauseTask();
            events.clear();
            listener = null;
        }
    }

    /**
     * Whichever of finish or fail runs first wins; the other returns early. It takes no lock
     * itself and is reached here from recordEvent under onEvent's lock and from ResumeTimeoutTask
     * under the same lock.
     */
    public final void finish() {
        if (finished) {
            return;
        }
        finished = true;
        state = 3;
        if (clickTimeout != null) {
            handler.removeCallbacks(clickTimeout);
            clickTimeout = null;
        }
        cancelResumeDebounce(null);
        cancelPauseTask();
        // Copying listener and resultDelay first means the posted callback uses the current values
        // even if destroy clears the listener before it runs.
        final Listener cb = listener;
        final long delay = resultDelay;
        if (cb != null) {
            handler.post(() -> {
                try { cb.onSuccess(delay); } catch (Exception ignored) {}
            });
        }
    }

    /**
     * Returns null with fewer than two entries.
     */
    public final EventType previousEvent() {
        if (events.size() >= 2) return events.get(events.size() - 2).type;
        return null;
    }

    public final void recordEvent(EventType et, long now) {
        // A repeat of the latest type is dropped, but ON_CLICK and UNINSTALL are always logged.
        if (et != EventType.ON_CLICK && et != EventType.UNINSTALL && !events.isEmpty()) {
            if (events.get(events.size() - 1).type == et) {
                return;
            }
        }
        // Once 20 entries exist, the event is discarded before any state handling, so it can no
        // longer trigger success or failure.
        if (events.size() >= 20) return;
        events.add(new Event(et, now));

        if (et == EventType.ON_CLICK) {
            // Only the first click arms the timeout; a later click in state 2 is logged but
            // neither restarts the timer nor moves clickTime.
            if (state == 1) {
                clickTime = now;
                state = 2;
                clickTimeout = new ClickTimeoutTask(this);
                handler.postDelayed(clickTimeout, timeoutMs);
            }
        } else if (et == EventType.UNINSTALL) {
            // UNINSTALL before any click is only logged; after a click it ends the attempt.
            if (state != 1) {
                fail(FailureReason.FAILED_UNINSTALLED, "目标应用未安装");
            }
        } else if (et == EventType.ON_PAUSE && pauseCheckEnabled && state == 2) {
            EventType lastEv = events.isEmpty() ? null : events.get(events.size() - 1).type;
            EventType prevEv = previousEvent();
            // Fires only when the log ends exactly CLICK then PAUSE; a new ResumeTimeoutTask
            // replaces any earlier one and runs 2000 ms later.
            if (lastEv == EventType.ON_PAUSE && prevEv == EventType.ON_CLICK) {
                if (pauseTask != null) {
                    handler.removeCallbacks(pauseTask);
                    pauseTask = null;
                    pauseTime = 0L;
                }
                pauseTime = now;
                pauseTask = new ResumeTimeoutTask(this);
                handler.postDelayed(pauseTask, 2000L);
            }
        }

        if (state == 2) {
            EventType curr = events.isEmpty() ? null : events.get(events.size() - 1).type;
            EventType prev = previousEvent();
            EventType second = events.size() >= 3 ? events.get(events.size() - 3).type : null;

            if (curr == null) return;

            // Only the last three entries are compared, so any extra event in between keeps these
            // patterns from matching.
            if (curr == EventType.ON_RESUME && prev == EventType.ON_PAUSE && second == EventType.ON_CLICK) {
                fail(FailureReason.FAILED_USER_REJECTED,
                        "检测到 ON_CLICK->ON_PAUSE->ON_RESUME 序列（ON_RESUME 已 debounce 500ms 确认），用户拒绝调起");
                return;
            }

            if (curr == EventType.ON_DESTROY && prev == EventType.ON_PAUSE && second == EventType.ON_CLICK) {
                fail(FailureReason.FAILED_OTHER,
                        "检测到 ON_CLICK->ON_PAUSE->ON_DESTROY 序列（跳过 ON_STOP），异常情况无法确定调起状态");
                return;
            }

            if (curr == EventType.ON_STOP && prev == EventType.ON_PAUSE && second == EventType.ON_CLICK) {
                long stopTs = events.isEmpty() ? 0 : events.get(events.size() - 1).timestamp;
                // Example: a click at 10000 and ON_STOP at 11200 give 1200 ms, under 2000, so
                // finish reports resultDelay 1200; ON_STOP at 12500 gives 2500 and fails instead.
                long delayMs = stopTs - clickTime;
                resultDelay = delayMs;
                if (delayMs < 2000L) {
                    finish();
                } else {
                    fail(FailureReason.FAILED_USER_OPERATION,
                            "检测到 ON_CLICK->ON_PAUSE->ON_STOP 序列，但时间间隔" + delayMs + "ms >= 2000ms，用户存在其他操作");
                }
            }
        }
    }

    /**
     * Does nothing when no ON_RESUME is being held; otherwise removes the task and its timestamp.
     */
    public final void cancelResumeDebounce(String reason) {
        if (resumeDebounce == null) return;
        handler.removeCallbacks(resumeDebounce);
        resumeDebounce = null;
        resumeTime = 0L;
    }

    /**
     * pauseTime is zeroed even with no task pending.
     */
    public final void cancelPauseTask() {
        if (pauseTask == null) {
            pauseTime = 0L;
            return;
        }
        handler.removeCallbacks(pauseTask);
        pauseTask = null;
        pauseTime = 0L;
    }

    /**
     * Sets state 4 and posts onFailure; neither the reason nor the description reaches the
     * listener.
     */
    public final void fail(FailureReason reason, String desc) {
        if (finished) return;
        finished = true;
        state = 4;
        if (clickTimeout != null) {
            handler.removeCallbacks(clickTimeout);
            clickTimeout = null;
        }
        cancelResumeDebounce(null);
        cancelPauseTask();
        final Listener cb = listener;
        if (cb != null) {
            handler.post(() -> { try { cb.onFailure(); } catch (Exception ignored) {} });
        }
    }

    /**
     * With a recorded click, entries are offsets such as "ON_CLICK+0ms -> ON_PAUSE+120ms"; with
     * clickTime 0, they show absolute timestamps as TYPE@ts.
     */
    public static String describe(LaunchTracker m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.events.size(); i++) {
            if (i > 0) sb.append(" -> ");
            Event se = m.events.get(i);
            if (m.clickTime > 0) { sb.append(se.type.name()).append("+").append(se.timestamp - m.clickTime).append("ms"); }
            else { sb.append(se.type.name()).append("@").append(se.timestamp); }
        }
        return sb.toString();
    }

    public static final class Event {
        public final EventType type; public final long timestamp;
        public Event(EventType type, long ts) { this.type = type; this.timestamp = ts; }
        @Override public final String toString() { return type.name() + "@" + timestamp; }
    }
}
