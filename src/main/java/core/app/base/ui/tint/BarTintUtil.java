package core.app.base.ui.tint;

import android.app.Activity;

/**
 * Tints the status bar of a screen.
 */
public class BarTintUtil {

    public static void setColor(Activity activity, int color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
