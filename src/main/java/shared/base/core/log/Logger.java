/*
 * Sends debug messages to Android's Log.d under the given tag.
 */
package shared.base.core.log;

import android.util.Log;

/**
 * Debug log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
