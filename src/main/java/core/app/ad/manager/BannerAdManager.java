package core.app.ad.manager;

import android.app.Activity;

import core.ads.shell.request.AdListener;
import core.ads.shell.request.AdRequest;

/**
 * The home screen's banner, loaded and shown by the ad SDK; lastShowTime is when a banner last
 * showed.
 */
public class BannerAdManager {

    public static long lastShowTime;

    public void load(Activity activity, AdRequest request) {
        request.load(activity, new AdListener() {
            @Override
            public void onAdShow() {
                lastShowTime = System.currentTimeMillis();
            }
        });
    }

    public void destroy() {
        // The ad SDK holds the shown banner; the manager keeps nothing to release.
    }
}
