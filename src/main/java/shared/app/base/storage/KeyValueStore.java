/*
 * Typed get and put helpers over one private SharedPreferences file, key_value_store, fetched
 * through the application context on each call. Writes use apply, so a following read sees the new
 * value at once while the disk write finishes in the background.
 */
package shared.app.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import core.app.base.AppContext;

/**
 * The app's kept settings, in SharedPreferences.
 */
public class KeyValueStore {

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * A key that was never written reads as 0.
     */
    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A key that was never written reads as null, which WeatherCache and FeatureSwitch take to
     * mean nothing is stored.
     */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }
}
