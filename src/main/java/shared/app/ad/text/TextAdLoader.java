package shared.app.ad.text;

import android.app.Activity;
import android.view.View;

import core.ads.shell.request.AdListener;
import core.ads.shell.request.AdRequest;

/**
 * Asks the ad SDK for a text ad and puts the one it brings into the request's container.
 */
public class TextAdLoader {

    public void load(Activity activity, AdRequest request) {
        request.load(activity, new AdListener() {
            @Override
            public void onAdLoaded(View view) {
                request.container.removeAllViews();
                request.container.addView(view);
            }

            @Override
            public void onAdDismiss() {
                request.container.removeAllViews();
            }
        });
    }
}
