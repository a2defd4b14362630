package core.app.ad.manager;

import android.app.Activity;

import core.ads.shell.request.AdRequest;

/**
 * The home screen's top and bottom ads: the ad SDK loads and shows them; after destroy the
 * manager loads no more.
 */
public class AdManager {

    private boolean destroyed;

    public void loadTop(Activity activity, AdRequest request) {
        load(activity, request);
    }

    public void loadBottom(Activity activity, AdRequest request) {
        load(activity, request);
    }

    public void destroy() {
        destroyed = true;
    }

    private void load(Activity activity, AdRequest request) {
        if (destroyed) {
            return;
        }
        request.load(activity, null);
    }
}
