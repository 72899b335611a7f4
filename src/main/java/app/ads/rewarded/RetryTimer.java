package app.ads.rewarded;

import java.util.Timer;
import java.util.TimerTask;

import app.ads.rewarded.utils.RetryConfig;

/**
 * Helper to retry and reload ads after certain delays.
 */
public class RetryTimer {

    /**
     * At most one timer is pending; each schedule cancels the previous one first.
     */
    public Timer timer;
    public RetryConfig config;
    public TimerListener listener;

    public RetryTimer(RetryConfig config, TimerListener listener) {
        this.config = config;
        this.listener = listener;
        this.timer = null;
    }

    /**
     * Cancels a pending timer request and calls
     * {@link ReloadListener#reload() reload()} on listener set in constructor.
     */
    public void reloadNow() {
        synchronized (this) {
            cancelTimer();
            // listener must implement ReloadListener, or this cast throws ClassCastException.
            ReloadListener reloader = (ReloadListener) listener;
            reloader.reload();
        }
    }

    /**
     * Schedules timer for reload after config.reloadDelay elapsed.
     */
    public void scheduleReload() {
        synchronized (this) {
            cancelTimer();

            // A cancelled java.util.Timer cannot schedule again, so a new one is created each
            // time.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                // Runs on the timer thread without holding the lock on this.
                public void run() {
                    ReloadListener reloader = (ReloadListener) listener;
                    reloader.reload();
                }
            }, config.reloadDelay);
        }
    }

    /**
     * Schedules a reload after config.retryDelay elapsed, unless the config is capped.
     */
    public void retryDelay() {
        synchronized (this) {
            // When capped, an already pending timer is left running.
            if (config.capped) return;

            cancelTimer();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ReloadListener reloader = (ReloadListener) listener;
                    reloader.reload();
                }
            }, config.retryDelay);
        }
    }

    /**
     * Schedules a reload after config.retryDelay elapsed, only if the config is capped.
     */
    public void retryDelayIfCapped() {
        synchronized (this) {
            // Mirror of retryDelay: when not capped, any pending timer is kept.
            if (!config.capped) {
                return;
            }
            cancelTimer();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ReloadListener reloader = (ReloadListener) listener;
                    reloader.reload();
                }
            }, config.retryDelay);
        }
    }

    /**
     * Not synchronized itself; the callers here already hold the lock on this.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
