/*
 * The view contract through which a presenter hands loaded rain data to its screen.
 */
package com.dorromex.weather.module.weather.view;

import com.dorromex.weather.module.weather.bean.WeatherRainBean;

import core.app.base.arch.contract.BaseView;

public interface RainWarningView extends BaseView {

    void showRainData(WeatherRainBean weatherRainBean);
}
