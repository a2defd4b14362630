package com.dorromex.baselib.statistics;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: each tracked event is logged.
 */
public class EventTracker {

    public static void track(TrackEvent event) {
        Log.i("EventTracker", "track " + event.name);
    }
}
