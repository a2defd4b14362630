package com.dorromex.weather.mid.appwidget;

import android.appwidget.AppWidgetProvider;

/**
 * The 4x2 weather widget, a pin target of the widget list: it shows its plain initial layout.
 */
public class WeatherWidget42Provider extends AppWidgetProvider {
}
