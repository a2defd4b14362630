package com.dorromex.weather.mid.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The 4x2 weather widget, a pin target of the widget list: the current city's weather.
 */
public class WeatherWidget42Provider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WeatherWidgetRenderer.render(context, appWidgetManager, appWidgetIds);
    }
}
