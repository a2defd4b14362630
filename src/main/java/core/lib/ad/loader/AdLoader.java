package core.lib.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import core.ads.shell.request.AdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads page ads through the ad SDK, each page's ad into its own container, kept by page key
 * until the page takes it.
 */
public class AdLoader {

    private final Map<String, FrameLayout> containers = new HashMap<>();

    public void loadAd(Activity activity, String key, AdRequest request, AdListener callback) {
        FrameLayout container = new FrameLayout(activity);
        containers.put(key, container);
        new core.ads.shell.request.AdRequest.AdRequestBuilder()
                .setPlaceId(request.positionId)
                .setContainer(container)
                .setAutoShow(true)
                .build()
                .load(activity, callback);
    }

    /** The page's filled ad container, or null when the SDK filled none; either way it is dropped. */
    public ViewGroup takeAd(String key) {
        FrameLayout container = containers.remove(key);
        return container != null && container.getChildCount() > 0 ? container : null;
    }
}
