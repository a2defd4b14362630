/*
 * Shows a splash ad when the "/weather/hotSplash" route is opened, and logs a "page_hot_splash"
 * tracking event. It closes itself once the ad is over. The loader draws into the frame container
 * and reports a dismissal or an error to tryFinish. canFinish is shared by tryFinish, onPause and
 * onResume as a two-step handshake, so the screen closes only after the ad has ended and the
 * activity has been resumed, in either order.
 */
package com.dorromex.weather.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jijia.jjweather.R;
import com.dorromex.baselib.base.BaseActivity;

import core.ads.shell.request.AdListener;
import core.ads.shell.request.AdRequest;
import core.app.ad.SplashAdLoader;
import com.dorromex.baselib.statistics.EventTracker;
import com.dorromex.baselib.statistics.TrackEvent;

@Route(path = "/weather/hotSplash")
public class HotSplashActivity extends BaseActivity {

    public boolean canFinish;
    public FrameLayout adContainer;
    public SplashAdLoader splashAdLoader;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.frame_splash_ad);
        loadAd();
        TrackEvent hotEvent = new TrackEvent();
        hotEvent.setName("page_hot_splash");
        EventTracker.track(hotEvent);
    }


    public final void loadAd() {
        if (splashAdLoader == null)
            splashAdLoader = new SplashAdLoader();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setContainer(adContainer);
        // With auto-show on, the loader places the ad into the container itself; loaded, skip,
        // show and click need no handling here.
        builder.setAutoShow(true);
        builder.setPlaceId("");
        AdRequest request = builder.build();
        splashAdLoader.load(this, request, new AdListener() {
            @Override
            public void onAdLoaded(View view) {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismiss() {
                tryFinish();
            }

            @Override
            public void onError() {
                tryFinish();
            }
        });
    }

    // Finishes on the second call, so both the ad end and a resume are needed
    public final void tryFinish() {
        if (canFinish) {
            finish();
        } else {
            canFinish = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashAdLoader != null)
            splashAdLoader.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag on pause means an ad that ends while the screen is in the background
        // only arms canFinish, and the finish waits for the next onResume.
        canFinish = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // If the ad already ended before this resume, canFinish is true and tryFinish closes the
        // screen now. Otherwise the next line arms the flag, so the next ad end closes it; for
        // example, a resume followed by a dismissal finishes on the dismissal.
        if (canFinish) {
            tryFinish();
        }
        canFinish = true;
    }
}
