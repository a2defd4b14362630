package shared.adsdk.core.api;

/**
 * Stand-in for the ad SDK's reward video callbacks.
 */
public interface RewardVideoListener {

    void onAdClose();

    void onAdShow();

    void onAdClick();

    void onVideoComplete();

    void onAdSkip();

    /** The video was watched far enough to earn the reward. */
    void onRewardVerify();

    void onVideoError();
}
