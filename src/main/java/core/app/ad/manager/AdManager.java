package core.app.ad.manager;

import android.app.Activity;

import core.ads.shell.request.AdRequest;

/**
 * The home screen's top and bottom ads: the ad SDK loads and shows them.
 */
public class AdManager {

    public void loadTop(Activity activity, AdRequest request) {
        load(activity, request);
    }

    public void loadBottom(Activity activity, AdRequest request) {
        load(activity, request);
    }

    public void destroy() {
        // The ad SDK holds the shown ads; the manager keeps nothing to release.
    }

    private void load(Activity activity, AdRequest request) {
        request.load(activity, null);
    }
}
