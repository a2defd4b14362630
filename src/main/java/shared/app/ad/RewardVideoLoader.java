/*
 * Loads a reward video through the given SDK request and maps its AdListener callbacks onto
 * RewardVideoListener: skip to skip, show to show, click to click, dismiss to close, and error to
 * onVideoError.
 */
package shared.app.ad;

import android.app.Activity;
import android.view.View;

import core.ads.shell.request.AdListener;
import core.ads.shell.request.AdRequest;
import shared.adsdk.core.api.RewardVideoListener;

/**
 * Asks the ad SDK for a reward video and passes its callbacks on.
 */
public class RewardVideoLoader {

    /**
     * listener must not be null, because every forwarded callback calls it without a check.
     */
    public void load(Activity activity, AdRequest request, RewardVideoListener listener) {
        request.load(activity, new AdListener() {
            // The loaded view is dropped, so the listener hears nothing until the video shows.
            @Override
            public void onAdLoaded(View view) {
            }

            @Override
            public void onAdSkip() {
                listener.onAdSkip();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onAdDismiss() {
                listener.onAdClose();
            }

            @Override
            public void onError() {
                listener.onVideoError();
            }
        });
    }
}
