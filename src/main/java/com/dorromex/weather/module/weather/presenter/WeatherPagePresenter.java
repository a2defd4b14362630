/*
 * loadWeather fetches a city's forecast, stores today's entry as the city's summary, and builds
 * the page rows in a fixed order: fifteen days, forty days, an optional ad row, then news. Results
 * go to the pageView argument, not the attached view. loadAd fills a row's container and shows or
 * hides its card from the ad callbacks.
 */
package com.dorromex.weather.module.weather.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorromex.baselib.base.mvp.BasePresenter;
import com.dorromex.baselib.utils.RxBus;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.module.weather.bean.WeatherCityListBean;
import com.dorromex.weather.module.weather.view.WeatherPageView;
import com.dorromex.weather.server.WeatherServer;

import java.util.ArrayList;
import java.util.List;

import core.ads.shell.config.AdConfigManager;
import core.ads.shell.request.AdListener;
import core.ads.shell.request.AdRequest;
import core.app.weather.main.event.CityListUpdateEvent;
import shared.app.weather.feature.cache.weather.WeatherCache;

/**
 * Loads a city's weather into the page's rows (fifteen days, forty days, an ad where its place is
 * on, news) and keeps the city's summary in WeatherCache.
 */
public class WeatherPagePresenter extends BasePresenter<WeatherPageView> {

    /**
     * Serves as the switch key in AdConfigManager and as the place id stored on the ad row, so the
     * row's later ad load asks for this same place.
     */
    public static final String AD_PLACE_ID = "weather_page_feed";

    public void loadWeather(WeatherPageView pageView, CityItemData area) {
        if (area == null) {
            // A null city counts as a failed load.
            pageView.showLoadFailed();
            return;
        }
        WeatherServer.getWeather(area.getCityId(), new WeatherServer.Callback<WeatherBean>() {
            @Override
            public void onSuccess(WeatherBean data) {
                List<WeatherBean.WeatherFifteen> days = data.getWeatherFifteens();
                if (days != null && !days.isEmpty()) {
                    // Index 0 is taken as today.
                    WeatherBean.WeatherFifteen today = days.get(0);
                    // Replaces any earlier summary for this city id; the widget renderer reads
                    // this entry.
                    WeatherCache.getInstance().putWeather(area.getCityId(),
                            new WeatherCityListBean.WeatherCityBean(today.getWeatherCode(), today.getTempLow(), today.getTempHigh()));
                    // Posted only when the cache changed, so listeners can redraw the city
                    // summaries.
                    RxBus.getInstance().post(new CityListUpdateEvent());
                }
                // Rows are built even when there are no days, so the page still gets its fifteen-
                // and forty-day rows over the same bean.
                List<BaseWeatherModel> rows = new ArrayList<>();
                rows.add(new BaseWeatherModel(BaseWeatherModel.TYPE_FIFTEEN, data, null));
                rows.add(new BaseWeatherModel(BaseWeatherModel.TYPE_FORTY, data, null));
                // Checked on every load, so turning the place off drops the ad row on the next
                // load.
                if (AdConfigManager.getInstance().isEnabled(AD_PLACE_ID)) {
                    rows.add(new BaseWeatherModel(BaseWeatherModel.TYPE_AD, data, AD_PLACE_ID));
                }
                rows.add(new BaseWeatherModel(BaseWeatherModel.TYPE_NEWS, data, null));
                // Replaces the page's whole row list, so a refresh rebuilds every row.
                pageView.showWeatherData(rows);
            }

            @Override
            public void onFailure() {
                pageView.showLoadFailed();
            }
        });
    }

    public void refreshWeather(WeatherPageView pageView, CityItemData area) {
        // Sends the same request and builds the same rows as the first load.
        loadWeather(pageView, area);
    }

    /** The card shows only when an ad comes. */
    public void loadAd(Activity activity, String placeId, ViewGroup container, ViewGroup card) {
        // The container goes to the request and is also filled below with the loaded view.
        AdRequest request = new AdRequest.AdRequestBuilder().setPlaceId(placeId).setContainer(container).build();
        request.load(activity, new AdListener() {
            @Override
            public void onAdLoaded(View adView) {
                // Clears any earlier ad, so a repeat load into the same container shows only one.
                container.removeAllViews();
                container.addView(adView);
                card.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismiss() {
                // Dismiss and error both hide the card; the container keeps whatever it held.
                card.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                card.setVisibility(View.GONE);
            }
        });
    }
}
