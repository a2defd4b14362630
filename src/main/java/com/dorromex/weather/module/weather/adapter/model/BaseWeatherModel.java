package com.dorromex.weather.module.weather.adapter.model;

import com.dorromex.weather.module.weather.bean.WeatherBean;

/**
 * One row of the weather page: its kind, the city's forecast and, for an ad row, its ad place.
 */
public class BaseWeatherModel {

    public static final int TYPE_FIFTEEN = 1;
    public static final int TYPE_FORTY = 2;
    public static final int TYPE_AD = 3;
    public static final int TYPE_NEWS = 4;

    private final int type;
    private final WeatherBean weatherBean;
    private final String adPlaceId;

    public BaseWeatherModel(int type, WeatherBean weatherBean, String adPlaceId) {
        this.type = type;
        this.weatherBean = weatherBean;
        this.adPlaceId = adPlaceId;
    }

    public int getType() {
        return type;
    }

    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }
}
