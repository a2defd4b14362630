package core.lib.weather.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Shows a page's loaded ad on top of the page's content; nothing when none was filled.
 */
public class PageAdHelper {

    public static void show(Activity activity, String key) {
        if (PageAdLoaderHolder.adLoader == null) {
            return;
        }
        ViewGroup ad = PageAdLoaderHolder.adLoader.takeAd(key);
        if (ad != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad);
        }
    }
}
