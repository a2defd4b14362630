package core.ads.shell.request;

import android.view.View;

/**
 * Stand-in for the ad SDK's load callbacks.
 */
public interface AdListener {

    void onAdLoaded(View view);

    void onAdSkip();

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onError();
}
