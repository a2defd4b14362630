package com.dorromex.weather.location.manager;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dorromex.baselib.utils.LocationUtils;
import com.dorromex.baselib.utils.RxBus;
import com.dorromex.weather.location.device.LocationClient;
import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.event.CityChangeEvent;
import com.dorromex.weather.module.event.LocationResultEvent;

/**
 * Locates the device's city. Without the location permission or with the location service off the
 * try fails; a found city becomes the location city. Every try posts LocationResultEvent.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** manual: the user asked for it (a retry), else the app started it. */
    public void startLocation(FragmentActivity activity, boolean manual) {
        if (activity == null
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || !LocationUtils.isLocationEnabled(activity)) {
            RxBus.getInstance().post(new LocationResultEvent(false));
            return;
        }
        LocationClient.locate((cityId, cityName) -> {
            if (cityId != null) {
                CityManager.getInstance().setLocationCity(new CityItemData(cityId, cityName, true));
                RxBus.getInstance().post(new CityChangeEvent(CityChangeEvent.TYPE_ADDED));
            }
            RxBus.getInstance().post(new LocationResultEvent(cityId != null));
        });
    }
}
