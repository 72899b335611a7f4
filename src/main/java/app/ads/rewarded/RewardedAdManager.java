/*
 * A lazily created singleton that asks the shared MediationCore's RewardedVideoManager, so its
 * answer is true only when some smash is available and no video is showing.
 */
package app.ads.rewarded;

/**
 * Answers whether a rewarded video can be shown now.
 */
public class RewardedAdManager {
    public static RewardedAdManager instance;

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    public boolean isVideoAvailable() {
        return MediationCore.getInstance().rewardedVideoManager.isRewardedVideoAvailable();
    }
}
