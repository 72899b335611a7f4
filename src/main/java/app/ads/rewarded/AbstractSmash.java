/*
 * Holds the per-provider state that RewardedVideoManager reads and writes: the adapter the manager
 * creates, a status changed through setStatus, and the show counters behind the session cap.
 * Subclasses supply the ad type and the resume and pause hooks. The instance name is always the
 * provider's name.
 */
package app.ads.rewarded;

import java.util.Timer;

import app.ads.rewarded.logger.SdkLogger;
import app.ads.rewarded.model.ProviderSettings;

/**
 * One provider's instance in the mediation: its adapter, its status and its show caps.
 */
public abstract class AbstractSmash {

    public enum Status {
        NOT_INITIATED, INITIATED, AVAILABLE, NOT_AVAILABLE, CAPPED_PER_SESSION, CAPPED_PER_DAY
    }

    public final ProviderSettings providerSettings;
    public final String instanceName;
    public d.d.d.b_2 adapter;
    /**
     * Volatile, so a status written on one thread is seen at once by the manager's isAvailable
     * check on another.
     */
    public volatile Status status = Status.NOT_INITIATED;
    public int maxAdsPerIteration;
    public int maxAdsPerSession;
    public int maxAdsPerDay;
    public int adsShownInSession;
    public int loadAttempts;
    public Timer initTimer;
    public SdkLogger logger = SdkLogger.getInstance();

    public AbstractSmash(ProviderSettings providerSettings) {
        this.providerSettings = providerSettings;
        this.instanceName = providerSettings.providerName;
    }

    public abstract String getAdType();

    public abstract void onResume();

    public abstract void onPause();

    /**
     * Every status change goes through here, so it is logged at level 0 before it takes effect.
     */
    public void setStatus(Status status) {
        logger.log(SdkLogger.Tag.INTERNAL, instanceName + " state changed to " + status, 0);
        this.status = status;
    }

    /** True once the manager has started the adapter's init. */
    public boolean isAdapterInitialized() {
        return status != Status.NOT_INITIATED;
    }

    /** True when this session has shown maxAdsPerSession ads of this instance. */
    public boolean isCapped() {
        // Example: with maxAdsPerSession 2, two prepareShow calls make this true.
        return adsShownInSession >= maxAdsPerSession;
    }

    /** Counts the show that is about to start. */
    public void prepareShow() {
        adsShownInSession++;
    }

    public String getInstanceId() {
        return providerSettings.config.optString("instanceId");
    }

    /**
     * Nulls the field after cancelling, so a second call does nothing.
     */
    public void cancelInitTimer() {
        if (initTimer != null) {
            initTimer.cancel();
            initTimer = null;
        }
    }

    public void logException(String method, String message) {
        logger.log(SdkLogger.Tag.INTERNAL, instanceName + ":" + method + " exception: " + message, 3);
    }
}
