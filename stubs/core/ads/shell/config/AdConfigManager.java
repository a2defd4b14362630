package core.ads.shell.config;

import com.google.gson.Gson;
import com.icecream.adshell.http.AdBean;

import standin.StubData;

/**
 * Stand-in for the ad SDK's config: the ad places that its server sends, read from
 * stubs/data/ad_config.json (none by default). A place not listed is off.
 */
public class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public AdBean.AdPlace getAdPlace(String id) {
        String json = StubData.read("ad_config.json");
        AdBean config = json == null ? null : new Gson().fromJson(json, AdBean.class);
        if (config != null && config.places != null) {
            for (AdBean.AdPlace place : config.places) {
                if (place.getId() != null && place.getId().equals(id)) {
                    return place;
                }
            }
        }
        return null;
    }

    public boolean isEnabled(String id) {
        AdBean.AdPlace place = getAdPlace(id);
        return place != null && place.isEnabled();
    }
}
