package core.ads.shell.request;

import android.view.View;

/**
 * Stand-in for the ad SDK's load callbacks; each does nothing unless overridden.
 */
public interface AdListener {

    default void onAdLoaded(View view) {
    }

    default void onAdSkip() {
    }

    default void onAdShow() {
    }

    default void onAdClicked() {
    }

    default void onAdDismiss() {
    }

    default void onError() {
    }
}
