/*
 * Checks the home-screen widget screens: the list of widget previews and the update output of the
 * calendar and weather widget providers. Screens open by ARouter path through AppTestBase. Widgets
 * are driven through Robolectric's ShadowAppWidgetManager: update() binds an id to a provider,
 * sends it an update broadcast and returns the view the provider set. Expected calendar texts are
 * rebuilt from today's date with the same lunar library the widgets use.
 */
package com.fennovel.kmwnl.mid.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.mid.appwidget.WeatherWidget41Provider;
import com.dorromex.weather.mid.appwidget.WeatherWidget42Provider;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.weather.bean.WeatherCityListBean;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget22Provider;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget42Provider;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlSolarWidget42Provider;
import com.jijia.jjweather.AppTestBase;
import com.google.gson.Gson;
import com.jijia.jjweather.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import shared.app.base.storage.KeyValueStore;
import shared.app.weather.feature.cache.weather.WeatherCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs on AppTestBase, which opens screens by route and resets the shared singletons after each
 * test.
 */
public class AppWidgetListActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void listShowsFourPreviewsAndATapPinsItsWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Pinning must be reported as supported, or a tap on a preview could not pin a widget.
        widgets.setRequestPinAppWidgetSupported(true);
        Activity list = open("/weather/appWidgetList");
        RecyclerView recycler = list.findViewById(R.id.recycler_app_widget);
        // The tall screen qualifier lets all four preview rows be laid out at once.
        assertEquals(4, recycler.getChildCount());
        Set<String> previews = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            Drawable d = ((ImageView) recycler.getChildAt(i).findViewById(R.id.img_appwidget)).getDrawable();
            // The key joins a preview's size and drawable state; four distinct keys mean each row
            // shows its own image.
            previews.add(d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight() + ":" + d.getConstantState());
        }
        assertEquals(4, previews.size());

        // Tapping the third preview pins one lunar 4x2 widget and no solar 4x2 widget.
        recycler.getChildAt(2).performClick();
        idle();
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, WnlLunarWidget42Provider.class)).length);
        assertEquals(0, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, WnlSolarWidget42Provider.class)).length);

        // The title bar's back button finishes the list screen.
        list.findViewById(R.id.title_bar_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void anUpdateFillsEachCalendarWidgetWithToday() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Expected texts are computed from the same Calendar the widgets read, so the test holds
        // on any day.
        Calendar today = Calendar.getInstance();
        Lunar lunar = Solar.fromCalendar(today).getLunar();
        String solar = (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日";
        // Calendar.SUNDAY is 1, so subtracting 1 makes Sunday the first character of the string
        // and Saturday the seventh.
        String week = "星期" + "日一二三四五六".charAt(today.get(Calendar.DAY_OF_WEEK) - 1);
        Class<?>[] providers = {WnlLunarWidget22Provider.class, WnlLunarWidget42Provider.class, WnlSolarWidget42Provider.class};
        for (int i = 0; i < 3; i++) {
            // Each provider gets its own id, 100, 101 and 102, so the ids never collide.
            View view = update(widgets, providers[i], 100 + i);
            String lunarText = text(view, R.id.tv_widget_lunar);
            // With the prefix removed, the widget text must be the end of the full lunar string.
            assertTrue(lunarText, lunar.toString().endsWith(lunarText.replace("农历", "")));
            // Only the third provider, the solar 4x2, puts the prefix in front of the lunar text.
            assertEquals(i == 2, lunarText.startsWith("农历"));
            assertEquals(solar, text(view, R.id.tv_widget_solar));
            assertEquals(week, text(view, R.id.tv_widget_week));
            // The 2x2 widget is skipped here; only the two 4x2 widgets are checked for the day's
            // ganzhi and its first yi and ji items.
            if (i > 0) {
                assertEquals(lunar.getDayInGanZhi() + "日", text(view, R.id.tv_widget_ganzhi));
                assertTrue(text(view, R.id.tv_widget_yi).startsWith("宜 " + lunar.getDayYi().get(0)));
                assertTrue(text(view, R.id.tv_widget_ji).startsWith("忌 " + lunar.getDayJi().get(0)));
            }
        }
    }

    @Test
    public void anUpdateShowsTheCurrentCitysWeatherOnEachWeatherWidget() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        CityItemData city = new CityItemData("c1", "测试城", false);
        // The city is marked selected so the widgets treat it as the current city.
        city.setSelected(true);
        KeyValueStore.putString("kv_key_city_list", new Gson().toJson(Collections.singletonList(city)));
        WeatherCache.getInstance().putWeather("c1", new WeatherCityListBean.WeatherCityBean(3, -2.5, 7.9));
        Class<?>[] providers = {WeatherWidget41Provider.class, WeatherWidget42Provider.class};
        for (int i = 0; i < 2; i++) {
            View view = update(widgets, providers[i], 200 + i);
            assertEquals("测试城", text(view, R.id.tv_widget_city));
            // Both bounds come out truncated toward zero: -2.5 shows as -2 and 7.9 as 7.
            assertEquals("-2~7°", text(view, R.id.tv_widget_temperature));
        }
    }

    /** Binds the id to the provider, sends the provider an update and returns the view it set. */
    private static View update(ShadowAppWidgetManager widgets, Class<?> providerClass, int id) {
        // The shadow must know the binding before the broadcast, or the provider's views could not
        // be looked up by id afterwards.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName provider = new ComponentName(app, providerClass);
        widgets.bindAppWidgetId(id, provider);
        // The component on the intent sends the broadcast to this one provider only, with just
        // this id in its extras.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Idling delivers the broadcast, so the provider has set its views before getViewFor reads
        // them.
        idle();
        return widgets.getViewFor(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
