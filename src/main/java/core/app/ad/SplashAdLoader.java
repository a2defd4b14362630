package core.app.ad;

import android.app.Activity;

import core.ads.shell.request.AdListener;
import core.ads.shell.request.AdRequest;

/**
 * Loads a splash ad through the ad SDK into the request's container.
 */
public class SplashAdLoader {

    private AdRequest request;

    public void load(Activity activity, AdRequest request, AdListener listener) {
        this.request = request;
        request.load(activity, listener);
    }

    /** Empties the ad container. */
    public void destroy() {
        if (request != null && request.container != null) {
            request.container.removeAllViews();
        }
        request = null;
    }
}
