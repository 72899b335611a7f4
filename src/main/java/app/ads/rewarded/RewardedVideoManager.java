/*
 * Sits between AdManager and the provider smashes. init builds one RewardedVideoSmash per
 * configured provider, with this manager as its listener. A show takes the first smash that passes
 * isAvailable, sets isShowing, records the smash and counts it against the daily cap. Smash
 * callbacks come back through onAvailabilityChanged, where a cap overrides the smash's status and
 * an empty inventory arms the retry timer; its reload then refetches the smashes left
 * NOT_AVAILABLE. ListenerWrapper forwards outcomes to the app.
 */
package app.ads.rewarded;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import d.d.a.a.MediationAdapter;
import app.ads.RewardedVideoListener;
import app.ads.rewarded.events.EventManager;
import app.ads.rewarded.listeners.SmashListener;
import app.ads.rewarded.logger.AdError;
import app.ads.rewarded.logger.SdkLogger;
import app.ads.rewarded.model.Placement;
import app.ads.rewarded.model.ProviderSettings;
import app.ads.rewarded.utils.EventUtils;
import app.ads.rewarded.utils.RetryConfig;
import app.ads.tracking.EventData;

/**
 * Runs the rewarded videos: starts a smash for each provider, answers whether one has a video,
 * shows it for a placement, and hands its events to the app's listener.
 */
public class RewardedVideoManager implements SmashListener, ReloadListener {
    public static final int INIT_TIMEOUT_SECONDS = 30;

    public final SdkLogger logger = SdkLogger.getInstance();
    /**
     * Copy-on-write, so the availability and show loops can iterate while init adds smashes
     * without a ConcurrentModificationException.
     */
    public final List<AbstractSmash> smashes = new CopyOnWriteArrayList<>();
    public final CappingManager cappingManager = new CappingManager();
    public final ListenerWrapper listenerWrapper = new ListenerWrapper();
    /** After a report that no video is left, the smashes are fetched again a minute later. */
    public final RetryTimer retryTimer = new RetryTimer(new RetryConfig(60000, 60000), this);
    /**
     * Shared state of the current show: isShowing makes isAvailable false for every smash, and
     * showingSmash is the smash whose status handleClose resets.
     */
    public volatile boolean isShowing;
    public volatile Placement currentPlacement;
    public volatile AbstractSmash showingSmash;
    public String userId;

    /**
     * Starts each provider's smash once; its adapter inits the network and loads the first video.
     * The smash hands the app key and the user on to its adapter in that order.
     */
    public void init(Activity activity, String appKey, String userId) {
        // An existing smash means init already ran, so later calls, whatever the user, return here
        // and the first userId is kept.
        if (!smashes.isEmpty()) {
            return;
        }
        this.userId = userId;
        for (ProviderSettings settings : MediationCore.getInstance().configurations.adUnits.rewardedVideo.providers) {
            RewardedVideoSmash smash = new RewardedVideoSmash(settings, INIT_TIMEOUT_SECONDS);
            smash.adapter = new MediationAdapter();
            smash.adapter.b_4 = settings.providerName;
            // The listener and the INITIATED status are set before initRewardedVideo, so a
            // callback that arrives during init reaches this manager and isAdapterInitialized
            // already reads true.
            smash.listener = this;
            smashes.add(smash);
            smash.setStatus(AbstractSmash.Status.INITIATED);
            smash.initRewardedVideo(activity, appKey, userId);
        }
    }

    public boolean isRewardedVideoAvailable() {
        for (AbstractSmash smash : smashes) {
            if (isAvailable(smash)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAvailable(AbstractSmash smash) {
        // The cast holds because init only creates RewardedVideoSmash; any other AbstractSmash
        // subclass added to smashes would throw here.
        return !isShowing && smash.status == AbstractSmash.Status.AVAILABLE && ((RewardedVideoSmash) smash).isRewardedVideoAvailable();
    }

    /** Shows the first smash's video for the named placement; an unknown name has no placement. */
    public void showRewardedVideo(String placementName) {
        // Set before the search even when nothing shows, so a null or unknown name leaves
        // currentPlacement null.
        currentPlacement = MediationCore.getInstance().configurations.adUnits.rewardedVideo.getPlacement(placementName);
        for (AbstractSmash smash : smashes) {
            if (isAvailable(smash)) {
                // isShowing is set before the show starts, so no second call can pick a smash in
                // the meantime; the daily count is taken before the show, not on completion.
                isShowing = true;
                showingSmash = smash;
                cappingManager.countShow(smash);
                ((RewardedVideoSmash) smash).showRewardedVideo();
                return;
            }
        }
        logger.log(SdkLogger.Tag.INTERNAL, "showRewardedVideo: no video to show", 3);
        // With no smash available, the app hears onVideoFailed with code 509.
        listenerWrapper.onAdShowFailed(new AdError(509, "No ads to show"));
    }

    @Override
    public void onAvailabilityChanged(boolean available, AbstractSmash smash) {
        logger.log(SdkLogger.Tag.ADAPTER_CALLBACK, smash.instanceName + ":onRewardedVideoAvailabilityChanged(" + available + ")", 1);
        // The smash has already set its own status. A newly available but capped smash is
        // overridden to CAPPED_PER_SESSION when its session count is reached, and otherwise to
        // CAPPED_PER_DAY.
        if (available && (smash.isCapped() || cappingManager.isCapped(smash))) {
            smash.setStatus(smash.isCapped() ? AbstractSmash.Status.CAPPED_PER_SESSION : AbstractSmash.Status.CAPPED_PER_DAY);
        }
        // The retry is armed only when the last video is gone; a smash that loses its video while
        // another still has one arms nothing.
        if (!available && !isRewardedVideoAvailable()) {
            retryTimer.retryDelay();
        }
    }

    /** The closed video is used up: its smash waits for the next one, or for its cap to end. */
    public void handleClose() {
        // Copied to a local, so finishShow clearing the field cannot null it between the check and
        // the use.
        AbstractSmash smash = showingSmash;
        if (smash != null) {
            // Example: with maxAdsPerSession 3 and three shows this session, the result is
            // CAPPED_PER_SESSION. Otherwise the daily count chooses between CAPPED_PER_DAY and
            // NOT_AVAILABLE, and NOT_AVAILABLE is the state that reload refetches.
            smash.setStatus(smash.isCapped() ? AbstractSmash.Status.CAPPED_PER_SESSION
                    : cappingManager.isCapped(smash) ? AbstractSmash.Status.CAPPED_PER_DAY : AbstractSmash.Status.NOT_AVAILABLE);
        }
    }

    public void finishShow() {
        showingSmash = null;
    }

    /** Fetches each smash that has no video. */
    @Override
    public void reload() {
        for (AbstractSmash smash : smashes) {
            if (smash.status == AbstractSmash.Status.NOT_AVAILABLE) {
                ((RewardedVideoSmash) smash).fetchRewardedVideo();
                // Logged once per fetched smash, carrying only the smash's provider fields as
                // data.
                logProviderEvent(1001, smash, null);
            }
        }
    }

    public String getPlacementName() {
        return currentPlacement == null ? "" : currentPlacement.name;
    }

    public void logProviderEvent(int eventType, AbstractSmash smash, Object[][] data) {
        JSONObject eventData = EventUtils.providerEventData(smash);
        try {
            if (data != null) {
                // Each row is a key and value pair. A failing put, such as a row shorter than two,
                // is logged and the remaining rows are skipped; the event is still logged with the
                // pairs put so far.
                for (Object[] pair : data) {
                    eventData.put(pair[0].toString(), pair[1]);
                }
            }
        } catch (Exception e) {
            logger.log(SdkLogger.Tag.INTERNAL, "RewardedVideoManager logProviderEvent " + e, 3);
        }
        EventManager.getInstance().log(new EventData(eventType, eventData));
    }

    /** Hands the video's events to the app's listener, when there is one. */
    public static class ListenerWrapper {
        /**
         * Volatile, so a listener set on one thread is seen by callbacks on another; while it is
         * null, events are dropped.
         */
        public volatile RewardedVideoListener listener;

        public void onAdOpened() {
            SdkLogger.getInstance().log(SdkLogger.Tag.INTERNAL, "onRewardedVideoAdOpened", 1);
        }

        public void onAdClicked(Placement placement) {
            SdkLogger.getInstance().log(SdkLogger.Tag.INTERNAL, "onRewardedVideoAdClicked " + placement.name, 1);
        }

        /** The video played to its end and earns the placement's reward. */
        public void onAdRewarded(Placement placement) {
            SdkLogger.getInstance().log(SdkLogger.Tag.INTERNAL,
                    "onRewardedVideoAdRewarded " + placement.name + ": " + placement.rewardAmount + " " + placement.rewardName, 1);
            if (listener != null) {
                listener.onVideoCompleted();
                listener.onRewardEarned();
            }
        }

        public void onAdClosed() {
            if (listener != null) {
                listener.onVideoClosed();
            }
        }

        public void onAdShowFailed(AdError error) {
            if (listener != null) {
                listener.onVideoFailed(error.code);
            }
        }
    }

    /** Counts each smash's shows of the day, against its maxAdsPerDay. */
    public static class CappingManager {
        public final Map<String, Integer> shownToday = new HashMap<>();
        public String day;

        public synchronized void countShow(AbstractSmash smash) {
            // Reads the count through shown, so the first count on a new day starts again from 1.
            shownToday.put(smash.instanceName, shown(smash) + 1);
        }

        public synchronized boolean isCapped(AbstractSmash smash) {
            // Example: with maxAdsPerDay 3, this becomes true after the third countShow of the
            // day.
            return shown(smash) >= smash.maxAdsPerDay;
        }

        private int shown(AbstractSmash smash) {
            // The device's current day as yyyyMMdd, with Locale.US keeping the digits ASCII so
            // that comparisons with day stay stable. A change of day clears every instance's count
            // at once.
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            if (!today.equals(day)) {
                day = today;
                shownToday.clear();
            }
            Integer count = shownToday.get(smash.instanceName);
            return count == null ? 0 : count;
        }
    }
}
