/*
 * Reads and writes the personal-recommendation switch as a stored boolean; a value never written
 * reads as on.
 */
package shared.app.weather.feature.recommend;

import shared.app.base.storage.KeyValueStore;

/**
 * Whether personal recommendation is on, kept in KeyValueStore (on by default).
 */
public class RecommendManager {

    private static final String KEY_RECOMMEND_ENABLED = "recommend_enabled";

    private static final RecommendManager INSTANCE = new RecommendManager();

    public static RecommendManager getInstance() {
        return INSTANCE;
    }

    /**
     * It is read from storage on each call, so the enable and disable methods take effect at once.
     */
    public boolean isRecommendEnabled() {
        return KeyValueStore.getBoolean(KEY_RECOMMEND_ENABLED, true);
    }

    public void enableRecommend() {
        KeyValueStore.putBoolean(KEY_RECOMMEND_ENABLED, true);
    }

    public void disableRecommend() {
        KeyValueStore.putBoolean(KEY_RECOMMEND_ENABLED, false);
    }
}
