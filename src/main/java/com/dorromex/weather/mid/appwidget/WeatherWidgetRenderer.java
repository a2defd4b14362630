/*
 * Builds one RemoteViews from CityManager's current city and that city's summary in WeatherCache,
 * then pushes it to the given widget ids. Both the 4x1 and the 4x2 provider call render from
 * onUpdate with their own ids, so the two sizes draw from the same data and the same layout.
 */
package com.dorromex.weather.mid.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.dorromex.weather.common.WeatherIconMapper;
import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.weather.bean.WeatherCityListBean;
import com.jijia.jjweather.R;

import shared.app.weather.feature.cache.weather.WeatherCache;

/**
 * Draws a weather widget: the current city with its latest weather summary. Without either the
 * widget keeps its initial layout.
 */
final class WeatherWidgetRenderer {

    private WeatherWidgetRenderer() {
    }

    static void render(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        CityItemData city = CityManager.getInstance().getCurrentCity();
        // The cache is asked only when there is a city, so city is non-null past the check below;
        // no city, or no summary put for its id, ends render with no update.
        WeatherCityListBean.WeatherCityBean weather = city == null ? null
                : WeatherCache.getInstance().getWeather(city.getCityId());
        if (weather == null) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        views.setTextViewText(R.id.tv_widget_city, city.getCityName());
        views.setImageViewResource(R.id.img_widget_weather, WeatherIconMapper.getIconRes(weather.getWeatherCode()));
        // The casts drop the fraction toward zero: low 18.6 and high 27.2 show as 18~27°, and a
        // low of -2.7 shows as -2.
        views.setTextViewText(R.id.tv_widget_temperature,
                (int) weather.getTempLow() + "~" + (int) weather.getTempHigh() + "°");
        // One RemoteViews goes to every id in the array, so all instances of the calling provider
        // show the same city.
        manager.updateAppWidget(appWidgetIds, views);
    }
}
