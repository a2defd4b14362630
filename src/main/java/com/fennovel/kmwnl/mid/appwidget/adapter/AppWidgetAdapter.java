/*
 * Binds integer widget type ids to preview images and, when a row is tapped, asks the launcher to
 * pin the matching home-screen widget. Each view holder loads its preview through
 * WidgetPreviewResolver when it is bound. On a click, the id is mapped to a provider ComponentName
 * and to a broadcast PendingIntent aimed at that same provider. requestPinAppWidget is called only
 * if both the platform and the launcher support pinning. A short-lived AppWidgetHost is opened and
 * closed around every click.
 */
package com.fennovel.kmwnl.mid.appwidget.adapter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jijia.jjweather.R;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget22Provider;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget42Provider;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlSolarWidget42Provider;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.mid.appwidget.WeatherWidget41Provider;
import com.dorromex.weather.mid.appwidget.WeatherWidget42Provider;

import shared.calendar.app.widget.home.WidgetPreviewResolver;
import shared.app.base.image.ImageLoader;

public class AppWidgetAdapter extends BaseAdapter<Integer, AppWidgetAdapter.AppWidgetViewHolder> {
    public static class AppWidgetViewHolder extends BaseViewHolder<Integer> {
        public ImageView imageView;

        /**
         * The ImageView is looked up once here, so bindData can reuse it each time a recycled row
         * is rebound.
         */
        public AppWidgetViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_appwidget);
        }

        @Override
        public void bindData(Integer value, int position) {
            // The preview image is chosen from the id alone; position plays no part.
            ImageLoader.loadRes(imageView, WidgetPreviewResolver.resolve(value));
        }

        @Override
        public void onItemClick(Integer value, int position) {
            super.onItemClick(value, position);

            final AppWidgetManager appWidgetManager
                    = AppWidgetManager.getInstance(itemView.getContext());
            // A new host is created and an id allocated on every tap. Both are released after the
            // switch, whether or not a pin request is made.
            final AppWidgetHost appWidgetHost = new AppWidgetHost(itemView.getContext(), 1024);
            appWidgetHost.startListening();
            int hostWidgetId = appWidgetHost.allocateAppWidgetId();
            // Both start null, so an id with no case, for example 3000, falls to default and the
            // guard below skips the pin request.
            PendingIntent successCallback = null;
            ComponentName componentName = null;
            // 1000/1001: weather widgets, 2000-2002: calendar widgets
            switch (value) {
                case 2000:
                    componentName = new ComponentName(itemView.getContext(), WnlLunarWidget22Provider.class);
                    // Every case shares request code 0, but each Intent names a different
                    // provider, so the pending intents stay distinct. FLAG_CANCEL_CURRENT replaces
                    // an earlier one for the same provider, and FLAG_IMMUTABLE stops the sender
                    // from filling in the Intent.
                    successCallback = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WnlLunarWidget22Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                case 2001:
                    componentName = new ComponentName(itemView.getContext(), WnlLunarWidget42Provider.class);
                    successCallback = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WnlLunarWidget42Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                case 1000:
                    componentName = new ComponentName(itemView.getContext(), WeatherWidget41Provider.class);
                    successCallback = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WeatherWidget41Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                case 1001:
                    componentName = new ComponentName(itemView.getContext(), WeatherWidget42Provider.class);
                    successCallback = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WeatherWidget42Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                case 2002:
                    componentName = new ComponentName(itemView.getContext(), WnlSolarWidget42Provider.class);
                    successCallback = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WnlSolarWidget42Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                default:
                    break;
            }

            // requestPinAppWidget exists only from API 26. isRequestPinAppWidgetSupported is false
            // when the current launcher cannot pin, and in that case a tap has no visible effect.
            if (successCallback != null && componentName != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && appWidgetManager != null
                    && appWidgetManager.isRequestPinAppWidgetSupported()) {
                // No extras bundle is passed. If the user accepts, the launcher sends
                // successCallback, which reaches the provider's onReceive with no action set.
                appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
            }
            // The pin request needs neither, so the host's id and listening end here.
            appWidgetHost.deleteAppWidgetId(hostWidgetId);
            appWidgetHost.stopListening();
        }
    }

    @NonNull
    @Override
    public AppWidgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_app_widget, parent, false);
        return new AppWidgetViewHolder(view);
    }
}
