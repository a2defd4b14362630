package com.dorromex.weather.server;

import android.os.Handler;
import android.os.Looper;

import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.module.weather.bean.WeatherRainBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import standin.StubData;

/**
 * Stand-in for the weather server: answers for the city id asked from stubs/data/weather_<id>.json
 * (the forecast, and its "rain" part for the rain detail). A city without a file is a failed
 * request. Answers come later, on the main thread.
 */
public class WeatherServer {

    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure();
    }

    public static void getWeather(String cityId, Callback<WeatherBean> callback) {
        String json = StubData.read("weather_" + cityId + ".json");
        WeatherBean bean = json == null ? null : new Gson().fromJson(json, WeatherBean.class);
        answer(bean, callback);
    }

    /** Succeeds with null data when the city's file has no "rain" part. */
    public static void getRain(String cityId, Callback<WeatherRainBean> callback) {
        String json = StubData.read("weather_" + cityId + ".json");
        JsonObject city = json == null ? null : new Gson().fromJson(json, JsonObject.class);
        WeatherRainBean bean = city == null || !city.has("rain") ? null
                : new Gson().fromJson(city.get("rain"), WeatherRainBean.class);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (city == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(bean);
            }
        });
    }

    private static <T> void answer(T data, Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(data);
            }
        });
    }
}
