/*
 * The view contract of a weather page: its presenter either hands it the built list of weather
 * models to show or reports that loading failed.
 */
package com.dorromex.weather.module.weather.view;

import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import java.util.List;

import core.app.base.arch.contract.BaseView;

public interface WeatherPageView extends BaseView {

    void showWeatherData(List<BaseWeatherModel> weatherModelList);

    void showLoadFailed();
}
