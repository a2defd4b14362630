/*
 * Opens the about screen through its route and checks its title and version texts. It then checks
 * that the logo toast appears only on the tenth tap, that the user agreement row starts no
 * activity here, and that the title back button finishes the screen.
 */
package com.dorromex.weather.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.jijia.jjweather.AppTestBase;
import com.jijia.jjweather.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends AppTestBase {

    @Test
    public void aboutScreenShowsItsTextsAndTheLogoToastAfterTenTaps() throws Exception {
        Activity about = open("/weather/about");
        assertEquals("设置", ((TextView) about.findViewById(R.id.tv_weather_title_txt)).getText().toString());
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

        // Nine taps must show no toast, so the toast seen after the next tap proves the count is
        // ten.
        for (int i = 0; i < 9; i++) {
            about.findViewById(R.id.img_logo).performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.img_logo).performClick();
        assertEquals("official:1.0.0", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.rel_user_agreement).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        about.findViewById(R.id.img_weather_title_back).performClick();
        assertTrue(about.isFinishing());
    }
}
