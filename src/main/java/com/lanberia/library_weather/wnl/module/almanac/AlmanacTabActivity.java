package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.BaseActivity;
import com.lanberia.library_weather.R;

import core.lib.ad.loader.AdLoader;
import core.lib.ad.loader.AdRequest;
import com.dorromex.baselib.statistics.EventTracker;
import com.dorromex.baselib.statistics.TrackEvent;
import core.lib.weather.ad.PageAdCallback;
import core.lib.weather.ad.PageAdHelper;
import core.lib.weather.ad.PageAdLoaderHolder;

@Route(path = "/wnl/almanacTab")
public class AlmanacTabActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wnl_tab_page);

        AlmanacTabFragment fragment = new AlmanacTabFragment();
        Bundle bundle = new Bundle();
        // The key must match the one the fragment reads; true makes it show its own title bar and
        // back button, since this activity hosts it alone.
        bundle.putBoolean("arg_has_back", true);
        fragment.setArguments(bundle);
        // Unlike commit(), this does not throw if state was already saved, but the transaction can
        // then be lost on restore. A restored activity keeps the fragment it had.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.frame_tab_container, fragment).commitAllowingStateLoss();

        TrackEvent event = new TrackEvent();
        event.name = "page_almanac";
        EventTracker.track(event);

        // create the shared ad loader on first use
        if (PageAdLoaderHolder.adLoader == null) {
            PageAdLoaderHolder.adLoader = new AdLoader();
        }
        AdRequest request = new AdRequest();
        request.positionId = "10019tableDU75";
        AdLoader adLoader = PageAdLoaderHolder.adLoader;
        if (adLoader != null) {
            // Uses the same page key that PageAdHelper.show receives below.
            adLoader.loadAd(this, "page_almanac", request, new PageAdCallback());
        }
        PageAdHelper.show(this, "page_almanac");
    }
}
