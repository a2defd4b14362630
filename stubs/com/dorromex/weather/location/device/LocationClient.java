package com.dorromex.weather.location.device;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import standin.StubData;

/**
 * Stand-in for the location device and its coordinate-to-city lookup: the located city (id, name)
 * is read from stubs/data/location.json; no file is a failed location. The answer comes later, on
 * the main thread.
 */
public class LocationClient {

    public interface Callback {
        /** cityId and cityName are null when the location failed. */
        void onResult(String cityId, String cityName);
    }

    private static class Located {
        String cityId;
        String cityName;
    }

    public static void locate(Callback callback) {
        String json = StubData.read("location.json");
        Located located = json == null ? null : new Gson().fromJson(json, Located.class);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (located == null || located.cityId == null) {
                callback.onResult(null, null);
            } else {
                callback.onResult(located.cityId, located.cityName);
            }
        });
    }
}
