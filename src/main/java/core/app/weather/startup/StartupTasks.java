package core.app.weather.startup;

import com.dorromex.baselib.statistics.EventTracker;
import com.dorromex.baselib.statistics.TrackEvent;

/**
 * The work done once per start of the app, when the home screen first opens.
 */
public class StartupTasks {

    private static boolean done;

    public static void run() {
        if (done) {
            return;
        }
        done = true;
        TrackEvent event = new TrackEvent();
        event.setName("app_start");
        EventTracker.track(event);
    }
}
