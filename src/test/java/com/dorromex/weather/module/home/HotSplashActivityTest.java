/*
 * Checks how the hot splash screen exits when no ad is available. Opened normally, it is finishing
 * at once. If the no-ad result arrives while the screen is paused, it waits for the next resume to
 * finish.
 */
package com.dorromex.weather.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jijia.jjweather.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HotSplashActivityTest extends AppTestBase {

    @Test
    public void finishesWhenTheAdServiceHasNoAd() throws Exception {
        assertTrue(open("/weather/hotSplash").isFinishing());
    }

    @Test
    public void noAdWhilePausedFinishesOnlyOnTheNextResume() {
        // Navigating through the router records the started intent. That intent is then used to
        // build the activity, so the activity gets the router's extras.
        ARouter.getInstance().build("/weather/hotSplash").navigation();
        ActivityController<HotSplashActivity> controller = Robolectric.buildActivity(HotSplashActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Activity splash = controller.create().start().resume().pause().get();
        idle();
        assertFalse(splash.isFinishing());
        controller.resume();
        assertTrue(splash.isFinishing());
    }
}
