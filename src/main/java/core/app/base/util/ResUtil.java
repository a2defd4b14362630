/*
 * Turns a color resource id into its color int through the application context that AppContext
 * holds, so callers need no Activity.
 */
package core.app.base.util;

import androidx.core.content.ContextCompat;

import core.app.base.AppContext;

/**
 * Reads app resources.
 */
public class ResUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getInstance(), colorRes);
    }
}
