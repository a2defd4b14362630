/*
 * Shows short or long toasts against the application context, so any code can show one without
 * holding an Activity.
 */
package core.app.base.util;

import android.widget.Toast;

import core.app.base.AppContext;

/**
 * Shows toasts from anywhere in the app.
 */
public class ToastHelper {

    public static void show(CharSequence text) {
        Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
