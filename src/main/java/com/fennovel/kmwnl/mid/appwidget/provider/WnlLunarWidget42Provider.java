/*
 * Drives a home-screen widget drawn by LunarWidget42Renderer with the widget_wnl_lunar_42 layout.
 * onUpdate always redraws through a new renderer, and onReceive does so only for APPWIDGET_UPDATE
 * broadcasts. The remaining lifecycle callbacks just log, with onEnabled also sending the
 * widget_enable_lunar_42 event.
 */
package com.fennovel.kmwnl.mid.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jijia.jjweather.R;

import shared.calendar.app.widget.home.render.LunarWidget42Renderer;
import core.app.base.AppContext;
import shared.base.core.log.Logger;
import com.dorromex.baselib.statistics.EventTracker;
import com.dorromex.baselib.statistics.TrackEvent;

public class WnlLunarWidget42Provider extends AppWidgetProvider {
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.d("WnlLunarWidget42Provider", "onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.d("WnlLunarWidget42Provider", "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Logger.d("WnlLunarWidget42Provider", "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        // This callback fires when the first instance of this provider is added, so the event
        // marks the provider becoming enabled rather than each widget placed.
        super.onEnabled(context);
        Logger.d("WnlLunarWidget42Provider", "onEnabled");

        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setName("widget_enable_lunar_42");
        EventTracker.track(trackEvent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class routes the broadcast to its callback first. An update broadcast with
        // widget ids thus reaches onUpdate and is drawn there before the action check below.
        super.onReceive(context, intent);

        Logger.d("WnlLunarWidget42Provider", "onReceive");

        // Any action other than APPWIDGET_UPDATE returns after logging; this includes the pin
        // success broadcast sent with an action-less Intent.
        if (intent == null || !TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, intent.getAction())) {
            return;
        }

        new LunarWidget42Renderer(
                AppContext.getInstance(),
                R.layout.widget_wnl_lunar_42
        ).render(AppContext.getInstance());
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // The renderer receives the application context and no widget ids, so appWidgetIds does
        // not select what is drawn.
        new LunarWidget42Renderer(
                AppContext.getInstance(),
                R.layout.widget_wnl_lunar_42
        ).render(context);

        Logger.d("WnlLunarWidget42Provider", "onUpdate");
    }
}
