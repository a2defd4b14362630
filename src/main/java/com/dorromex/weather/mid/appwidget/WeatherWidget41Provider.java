package com.dorromex.weather.mid.appwidget;

import android.appwidget.AppWidgetProvider;

/**
 * The 4x1 weather widget, a pin target of the widget list: it shows its plain initial layout.
 */
public class WeatherWidget41Provider extends AppWidgetProvider {
}
