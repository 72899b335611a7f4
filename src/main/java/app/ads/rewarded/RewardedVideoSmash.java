/*
 * Wraps one mediation adapter instance for rewarded video: it forwards init, fetch, show and
 * availability queries to the adapter, and turns the adapter's callbacks into analytics events and
 * calls on the owning RewardedVideoManager. initRewardedVideo arms a TimeoutTask before calling
 * the adapter, and onAvailabilityChanged cancels that timer when a result arrives. isFetching and
 * startTime together measure load time: init or fetch sets them, and whichever of
 * onAvailabilityChanged or the timeout runs first clears the flag and logs the elapsed
 * milliseconds. Every use of listener casts it to RewardedVideoManager.
 */
package app.ads.rewarded;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import d.d.a.a.MediationAdapter;
import app.ads.rewarded.events.EventManager;
import app.ads.rewarded.listeners.ProviderCallbacks;
import app.ads.rewarded.listeners.RewardedVideoCallbacks;
import app.ads.rewarded.listeners.SmashListener;
import app.ads.rewarded.logger.AdError;
import app.ads.rewarded.logger.SdkLogger;
import app.ads.rewarded.model.Placement;
import app.ads.rewarded.model.ProviderSettings;
import app.ads.rewarded.utils.EventUtils;
import app.ads.tracking.EventData;

/**
 * Rewarded video implementation of {@link AbstractSmash}.
 * <p>
 * Receives provider callbacks and forwards them to the {@link #listener listener}.
 */
public class RewardedVideoSmash extends AbstractSmash implements RewardedVideoCallbacks, ProviderCallbacks {

    /**
     * Seconds before the init timeout fires; it is multiplied by 1000 when scheduled, so 30 gives
     * a 30000 ms delay.
     */
    public int initTimeout;
    /**
     * Provider settings JSON, read for caps and requestUrl and passed into each adapter call made
     * here.
     */
    public JSONObject config;
    public SmashListener listener;
    /**
     * True while a load started by init or fetch awaits its result; compareAndSet lets only one of
     * onAvailabilityChanged and TimeoutTask log that result with a duration.
     */
    public AtomicBoolean isFetching;
    public String requestUrl;
    /**
     * Epoch milliseconds when the current load began; reported durations are the current time
     * minus this.
     */
    public long startTime;

    public RewardedVideoSmash(ProviderSettings providerSettings, int initTimeout) {
        super(providerSettings);
        config = providerSettings.config;
        // Each cap falls back to 99 when the settings omit it, e.g. a config without maxAdsPerDay
        // gives 99.
        maxAdsPerIteration = config.optInt("maxAdsPerIteration", 99);
        maxAdsPerSession = config.optInt("maxAdsPerSession", 99);
        maxAdsPerDay = config.optInt("maxAdsPerDay", 99);

        requestUrl = config.optString("requestUrl");

        isFetching = new AtomicBoolean(false);
        this.initTimeout = initTimeout;
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        // Start the init timeout before the adapter is initialized
        try {
            // Cancelling first leaves at most one pending timeout per smash if init is called
            // again.
            cancelInitTimer();
            initTimer = new Timer();
            initTimer.schedule(new TimeoutTask(this), initTimeout * 1000);
        } catch (Exception e) {
            // A scheduling failure is only logged; init still goes on, but with no timeout armed.
            logException("startInitTimer", e.getLocalizedMessage());
        }

        // Without an adapter nothing is called and no load is marked, yet the timeout scheduled
        // above stays armed and later reports not available.
        if (adapter != null) {
            isFetching.set(true);
            startTime = new Date().getTime();

            adapter.smashes.add(this);
            logger.log(SdkLogger.Tag.ADAPTER_API, instanceName + ":initRewardedVideo()", 1);
            ((MediationAdapter) adapter).initRewardedVideo(activity, appKey, userId, config, this);
        }
    }

    public void showRewardedVideo() {
        if (adapter != null) {
            logger.log(SdkLogger.Tag.ADAPTER_API, instanceName + ":showRewardedVideo()", 1);
            prepareShow();
            ((MediationAdapter) adapter).showRewardedVideo(config, this);
        }
    }

    /**
     * Called directly and from onRewardedVideoAdClosed, both for the smash whose ad closed and for
     * the manager's other NOT_AVAILABLE smashes.
     */
    public void fetchRewardedVideo() {
        if (adapter != null) {
            // Capped instances are fetched without starting a new load measurement
            if (status != Status.CAPPED_PER_DAY && status != Status.CAPPED_PER_SESSION) {
                // Opens a new measurement that onAvailabilityChanged closes with 1002 or 1200; for
                // a capped smash the result is reported as 1207 or 1208 instead.
                isFetching.set(true);
                startTime = new Date().getTime();
            }

            logger.log(SdkLogger.Tag.ADAPTER_API, instanceName + ":fetchRewardedVideo()", 1);
            ((MediationAdapter) adapter).fetchRewardedVideo(config);
        }
    }

    @Override
    public String getAdType() {
        return "rewardedvideo";
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Queries the adapter each time and returns false when there is no adapter;
     * onRewardedVideoInitSuccess uses it to pick the first status.
     */
    public boolean isRewardedVideoAvailable() {
        if (adapter != null) {
            logger.log(SdkLogger.Tag.ADAPTER_API, instanceName + ":isRewardedVideoAvailable()", 1);
            return ((MediationAdapter) adapter).isRewardedVideoAvailable(config);
        }
        return false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.log(SdkLogger.Tag.ADAPTER_CALLBACK, instanceName + ":onRewardedVideoAdOpened()", 1);
            manager.logProviderEvent(1005, this, new Object[][]{{"placement", manager.getPlacementName()}});
            manager.listenerWrapper.onAdOpened();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.log(SdkLogger.Tag.ADAPTER_CALLBACK, instanceName + ":onRewardedVideoAdClosed()", 1);
            manager.isShowing = false;
            manager.handleClose();
            manager.logProviderEvent(1203, this, new Object[][]{{"placement", manager.getPlacementName()}});
            // This is the same 1001 event logged beside each other smash's reload below; for this
            // smash it is skipped when capped by its own cap or the capping manager, though the
            // fetch at the end still runs.
            if (!isCapped() && !manager.cappingManager.isCapped(this)) {
                manager.logProviderEvent(1001, this, null);
            }
            // finishShow completes before the publisher receives onAdClosed.
            manager.finishShow();
            manager.listenerWrapper.onAdClosed();
            // Reload the other instances that are not available
            for (AbstractSmash smash : manager.smashes) {
                manager.logger.log(SdkLogger.Tag.INTERNAL,
                        "Fetch on ad closed, iterating on: " + smash.instanceName + ", Status: " + smash.status, 0);
                // Only NOT_AVAILABLE smashes are refetched; available or capped ones are left
                // alone.
                if (smash.status == Status.NOT_AVAILABLE) {
                    try {
                        // This smash is skipped by name because it is fetched once after the loop;
                        // two smashes sharing an instanceName would also skip each other.
                        if (!smash.instanceName.equals(instanceName)) {
                            manager.logger.log(SdkLogger.Tag.INTERNAL, smash.instanceName + ":reload smash", 1);
                            ((RewardedVideoSmash) smash).fetchRewardedVideo();
                            manager.logProviderEvent(1001, smash, null);
                        }
                    } catch (Throwable e) {
                        manager.logger.log(SdkLogger.Tag.NATIVE,
                                smash.instanceName + " Failed to call fetchVideo(), " + e.getLocalizedMessage(), 1);
                    }
                }
            }
        }

        // Runs even when listener is null, so a closed ad refetches this smash whenever it has an
        // adapter.
        fetchRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdVisible() {
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.log(SdkLogger.Tag.ADAPTER_CALLBACK, instanceName + ":onRewardedVideoAdVisible()", 1);
            // Event 1206 needs a placement; without one only a level-3 log is written.
            if (manager.currentPlacement != null) {
                manager.logProviderEvent(1206, this, new Object[][]{{"placement", manager.getPlacementName()}});
            } else {
                manager.logger.log(SdkLogger.Tag.INTERNAL, "mCurrentPlacement is null", 3);
            }
        }
    }

    @Override
    public void onRewardedVideoAdClicked() {
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.log(SdkLogger.Tag.ADAPTER_CALLBACK, instanceName + ":onRewardedVideoAdClicked()", 1);
            // A missing placement falls back to the configured default; if that is also null the
            // click is logged, but neither event 1006 nor the publisher callback fires.
            if (manager.currentPlacement == null) {
                manager.currentPlacement = MediationCore.getInstance().configurations.adUnits.rewardedVideo.getDefaultPlacement();
            }
            if (manager.currentPlacement == null) {
                manager.logger.log(SdkLogger.Tag.INTERNAL, "mCurrentPlacement is null", 3);
            } else {
                manager.logProviderEvent(1006, this, new Object[][]{{"placement", manager.getPlacementName()}});
                manager.listenerWrapper.onAdClicked(manager.currentPlacement);
            }
        }
    }

    @Override
    public void onRewardedVideoAdRewarded() {
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.log(SdkLogger.Tag.ADAPTER_CALLBACK, instanceName + ":onRewardedVideoAdRewarded()", 1);
            // Same default-placement fallback as for clicks, stored on the manager so later
            // callbacks see it.
            if (manager.currentPlacement == null) {
                manager.currentPlacement = MediationCore.getInstance().configurations.adUnits.rewardedVideo.getDefaultPlacement();
            }
            JSONObject eventData = EventUtils.providerEventData(this);
            // Placement, reward name and amount come from the placement; a JSONException is
            // printed and the event is still sent.
            try {
                if (manager.currentPlacement != null) {
                    eventData.put("placement", manager.getPlacementName());
                    eventData.put("rewardName", manager.currentPlacement.rewardName);
                    eventData.put("rewardAmount", manager.currentPlacement.rewardAmount);
                } else {
                    manager.logger.log(SdkLogger.Tag.INTERNAL, "mCurrentPlacement is null", 3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventData event = new EventData(1010, eventData);
            // Extra fields are added only when a user id is set; custom params are prefixed, so
            // key level becomes custom_level.
            if (!TextUtils.isEmpty(manager.userId)) {
                // Transaction id is derived from the event time, the user id and the instance id
                event.addData("transId",
                        EventUtils.hash(Long.toString(event.timestamp) + manager.userId + getInstanceId()));
                if (!TextUtils.isEmpty(MediationCore.getInstance().getDynamicUserId())) {
                    event.addData("dynamicUserId", MediationCore.getInstance().getDynamicUserId());
                }
                Map<String, String> customParams = MediationCore.getInstance().getCustomParams();
                if (customParams != null) {
                    for (String key : customParams.keySet()) {
                        event.addData("custom_" + key, customParams.get(key));
                    }
                }
            }
            // The 1010 event is logged even without a placement, but the publisher is rewarded
            // only when one exists.
            EventManager.getInstance().log(event);
            Placement placement = manager.currentPlacement;
            if (placement != null) {
                manager.listenerWrapper.onAdRewarded(placement);
            } else {
                manager.logger.log(SdkLogger.Tag.INTERNAL, "mCurrentPlacement is null", 3);
            }
        }
    }

    @Override
    public void onRewardedVideoInitSuccess() {
        // Resets loadAttempts, then takes the status from the adapter's current availability
        // rather than assuming none.
        loadAttempts = 0;
        setStatus(isRewardedVideoAvailable() ? AbstractSmash.Status.AVAILABLE : AbstractSmash.Status.NOT_AVAILABLE);
    }

    @Override
    public void onAvailabilityChanged(boolean available) {
        // Locks on this smash, the same monitor TimeoutTask holds, so the two never run their
        // bodies at the same time.
        synchronized (this) {
            cancelInitTimer();
            // Only the first report after init or fetch carries a duration: 1002 if available,
            // 1200 if not; e.g. a fetch at t=1000 answered at t=3500 logs duration 2500. Later
            // unsolicited changes log 1207 or 1208 without one.
            if (isFetching.compareAndSet(true, false)) {
                long duration = new Date().getTime() - startTime;
                int eventType = (available ? 1002 : 1200);
                logProviderEvent(eventType, new Object[][]{
                        new Object[]{"duration", duration}
                });
            } else {
                int eventType = (available ? 1207 : 1208);
                logProviderEvent(eventType, null);
            }

            // While isAdapterInitialized() is false, events are logged but status and the manager
            // stay unchanged.
            if (isAdapterInitialized()) {
                // Add protection from double fires
                if ((available && status == Status.AVAILABLE) || (!available && status == Status.NOT_AVAILABLE)) {
                    // status unchanged, nothing to report
                } else {
                    // The manager hears only real changes, e.g. two available reports in a row
                    // notify it once.
                    setStatus(available ? Status.AVAILABLE : Status.NOT_AVAILABLE);
                    if (listener != null) ((RewardedVideoManager) listener).onAvailabilityChanged(available, this);
                }
            }
        }
    }

    @Override
    public void onLoadFailed(AdError error) {
        // Logs 1212 with the adapter's code and message; isFetching and status are not touched
        // here.
        long duration = new Date().getTime() - startTime;
        logProviderEvent(1212, new Object[][]{
                new Object[]{"errorCode", error.code},
                new Object[]{"reason", error.message},
                new Object[]{"duration", duration}
        });
    }

    @Override
    public void onShowFailed(AdError error) {
        if (listener != null) {
            // Mirrors the close path by clearing isShowing and calling finishShow, but logs 1202
            // with the error and triggers no refetch.
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.log(SdkLogger.Tag.ADAPTER_CALLBACK, instanceName + ":onRewardedVideoAdShowFailed(" + error + ")", 1);
            manager.isShowing = false;
            manager.logProviderEvent(1202, this, new Object[][]{
                    {"placement", manager.getPlacementName()},
                    {"errorCode", error.code},
                    {"reason", error.message}
            });
            manager.finishShow();
            manager.listenerWrapper.onAdShowFailed(error);
        }
    }

    // Helper functions

    public final void logProviderEvent(int eventType, Object[][] data) {
        // Each pair in data is a key and value merged into the provider's base event data; null
        // data sends the base data alone, e.g. {{"duration", 2500}} adds duration.
        JSONObject eventData = EventUtils.providerEventData(this);
        if (data != null) {
            // A bad pair, too short or with a null key, stops the remaining pairs, but the event
            // is still logged with those already added.
            try {
                for (Object[] pair : data) {
                    eventData.put(pair[0].toString(), pair[1]);
                }
            } catch (Exception e) {
                logger.log(SdkLogger.Tag.INTERNAL, "RewardedVideoSmash logProviderEvent " + Log.getStackTraceString(e), 3);
            }
        }

        EventData event = new EventData(eventType, eventData);

        EventManager.getInstance().log(event);
    }

}
