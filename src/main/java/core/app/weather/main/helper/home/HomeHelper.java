/*
 * Counts the app's started activities through application lifecycle callbacks that attach
 * registers, and opens the hot splash through ARouter when the app comes back after being in the
 * background. The background flag is set only when a stop brings the count to zero outside a
 * configuration change. The next start from zero clears the flag and navigates. The callbacks stay
 * registered until the activity passed to attach is destroyed.
 */
package core.app.weather.main.helper.home;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Watches the app's screens from the home screen on: when the app comes back to the foreground
 * after all its screens were stopped, it opens the hot splash.
 */
public class HomeHelper implements Application.ActivityLifecycleCallbacks {

    private Activity home;
    private int startedCount;
    private boolean inBackground;

    public void attach(Activity activity) {
        home = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The count is tested before it is incremented, so only the first start after zero can
        // qualify: with count 0 and inBackground true it navigates and leaves count at 1.
        if (startedCount++ == 0 && inBackground) {
            inBackground = false;
            ARouter.getInstance().build("/weather/hotSplash").navigation(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // A rotation stops and restarts the activity; the isChangingConfigurations check keeps
        // that from counting as leaving the app.
        if (--startedCount == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity == home) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            home = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
