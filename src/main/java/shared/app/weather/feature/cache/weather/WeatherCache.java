/*
 * Stores and reads each city's weather summary as JSON in KeyValueStore, under the prefix joined
 * to the city id.
 */
package shared.app.weather.feature.cache.weather;

import com.dorromex.weather.module.weather.bean.WeatherCityListBean;
import com.google.gson.Gson;

import shared.app.base.storage.KeyValueStore;

/**
 * Each city's latest weather summary (today's code, low and high), kept in KeyValueStore.
 */
public class WeatherCache {

    /**
     * For example, city id 101 is stored under kv_key_weather_summary_101.
     */
    private static final String KEY_PREFIX = "kv_key_weather_summary_";
    private static final WeatherCache INSTANCE = new WeatherCache();

    public static WeatherCache getInstance() {
        return INSTANCE;
    }

    public WeatherCityListBean.WeatherCityBean getWeather(String cityId) {
        String json = KeyValueStore.getString(KEY_PREFIX + cityId);
        // A city with no stored string gives null rather than an empty bean.
        return json == null ? null : new Gson().fromJson(json, WeatherCityListBean.WeatherCityBean.class);
    }

    public void putWeather(String cityId, WeatherCityListBean.WeatherCityBean bean) {
        KeyValueStore.putString(KEY_PREFIX + cityId, new Gson().toJson(bean));
    }
}
