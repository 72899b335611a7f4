/*
 * Immutable. The one built into MediationCore is DefaultRewardedVideo paying 500 Chips, and
 * ListenerWrapper logs its name and reward on each reward.
 */
package app.ads.rewarded.model;

/**
 * A named place in the app that shows rewarded videos, and the reward it gives.
 */
public class Placement {
    public final String name;
    public final String rewardName;
    public final int rewardAmount;

    public Placement(String name, String rewardName, int rewardAmount) {
        this.name = name;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }
}
