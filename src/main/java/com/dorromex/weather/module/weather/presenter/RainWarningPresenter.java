/*
 * Asks WeatherServer for a city's rain data by its id and hands the result to the attached view.
 */
package com.dorromex.weather.module.weather.presenter;

import com.dorromex.baselib.base.mvp.BasePresenter;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.weather.bean.WeatherRainBean;
import com.dorromex.weather.module.weather.view.RainWarningView;
import com.dorromex.weather.server.WeatherServer;

/**
 * Loads a city's current weather and minute rainfall for the rain detail screen.
 */
public class RainWarningPresenter extends BasePresenter<RainWarningView> {

    public void loadData(CityItemData area) {
        // A null city makes no request and leaves the view as it was.
        if (area == null) {
            return;
        }
        WeatherServer.getRain(area.getCityId(), new WeatherServer.Callback<WeatherRainBean>() {
            @Override
            public void onSuccess(WeatherRainBean data) {
                // The view may have detached while the request ran; in that case the result is
                // dropped.
                if (view != null) {
                    view.showRainData(data);
                }
            }

            // On failure the view gets no call.
            @Override
            public void onFailure() {
            }
        });
    }
}
