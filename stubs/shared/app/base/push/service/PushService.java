package shared.app.base.push.service;

import android.util.Log;

/**
 * Stand-in for the push service, which is not rebuilt here: turning it on or off is only logged;
 * no message ever arrives.
 */
public class PushService {

    public static void turnOn() {
        Log.i("PushService", "push on");
    }

    public static void turnOff() {
        Log.i("PushService", "push off");
    }
}
