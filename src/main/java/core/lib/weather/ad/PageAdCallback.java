/*
 * An ad listener that only writes each page-ad outcome (loaded, shown or not filled) to the debug
 * log under the tag PageAd.
 */
package core.lib.weather.ad;

import android.view.View;

import core.ads.shell.request.AdListener;
import shared.base.core.log.Logger;

/**
 * Logs what became of a page ad.
 */
public class PageAdCallback implements AdListener {

    @Override
    public void onAdLoaded(View view) {
        Logger.d("PageAd", "loaded");
    }

    @Override
    public void onAdShow() {
        Logger.d("PageAd", "show");
    }

    @Override
    public void onError() {
        Logger.d("PageAd", "no ad");
    }
}
