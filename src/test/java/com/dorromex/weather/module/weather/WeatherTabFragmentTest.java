/*
 * Checks the weather tab fragment inside a bare FragmentActivity, fed by JSON files written into a
 * fresh temporary folder that StubData reads from. Each test writes weather, location or ad-config
 * files and saves a city list in KeyValueStore. It then hosts the fragment with host() and reads
 * views by id through view() and text(). The fifteen-day and forty-day routes resolve to two empty
 * activities, so started() can tell which page a tap opened from the class of the next started
 * intent.
 */
package com.dorromex.weather.module.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.baselib.utils.RxBus;
import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.event.CityManageEvent;
import com.dorromex.weather.module.weather.adapter.viewholder.FifteenViewHolder;
import com.google.gson.Gson;
import com.jijia.jjweather.AppTestBase;
import com.jijia.jjweather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.ads.shell.request.AdRequest;
import shared.adsdk.core.api.RewardVideoListener;
import shared.app.ad.RewardVideoLoader;
import shared.app.base.storage.KeyValueStore;
import shared.app.weather.feature.cache.weather.WeatherCache;
import standin.StubData;

/** The weather tab hosted in a plain activity, as the home screen hosts it, with its city pages. */
public class WeatherTabFragmentTest extends AppTestBase {

    /**
     * Empty activity bound to the fifteen-day route in setUp, so a test only has to compare
     * classes to see that navigation happened.
     */
    public static class FifteenPage extends Activity {
    }

    public static class FortyPage extends Activity {
    }

    /**
     * Folder created in setUp and handed to StubData; write() puts every data file here.
     */
    private File dir;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new folder for each test keeps files from one test out of the next; AppTestBase points
        // StubData back at its default folder after the test.
        dir = Files.createTempDirectory("weather").toFile();
        StubData.setDir(dir);
        // Adds the two weather routes to ARouter's table before any screen navigates, so they open
        // FifteenPage and FortyPage.
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/weather/fifteenPage", RouteMeta.build(RouteType.ACTIVITY, FifteenPage.class, "/weather/fifteenPage", "weather", -1, 0));
            atlas.put("/weather/fortyPage", RouteMeta.build(RouteType.ACTIVITY, FortyPage.class, "/weather/fortyPage", "weather", -1, 0));
        });
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Eight days from 06/01, highs 21.., lows 11.., and the forty-day texts. */
    private void writeWeather(String cityId) throws Exception {
        // Each day's high is 20 + i and its low is 10 + i, so day 1 is 06/01 with 21/11 and day 8
        // is 06/08 with 28/18.
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            days.add("{\"dateMonth\":\"06/0" + i + "\",\"weatherText\":\"晴\",\"weatherCode\":0,\"tempHigh\":" + (20 + i) + ",\"tempLow\":" + (10 + i) + "}");
        }
        // List.toString joins the day objects with ", " inside square brackets, which is already a
        // valid JSON array.
        write("weather_" + cityId + ".json", "{\"weatherFifteens\":" + days + ",\"weatherForty\":{\"temperature\":\"T40\",\"rain\":\"R40\"}}");
    }

    /**
     * With no cities the stored list is left as it is, which the no-city test relies on.
     */
    private FragmentActivity host(CityItemData... cities) {
        if (cities.length > 0) {
            KeyValueStore.putString("kv_key_city_list", new Gson().toJson(Arrays.asList(cities)));
        }
        // Each call builds a new activity and replaces the field, so view() then reads from the
        // newest host.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before idle() runs the work
        // it posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WeatherTabFragment()).commitNow();
        idle();
        return activity;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the queue, so a second call sees only a later start;
     * returns null when nothing was started.
     */
    private Class<?> started() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void tabShowsAPagePerSavedCityAndSwipingShowsTheNext() throws Exception {
        writeWeather("a");
        writeWeather("b");
        // Only the first city gets true as its third argument, and the test expects the location
        // icon on its page only.
        host(new CityItemData("a", "甲城", true), new CityItemData("b", "乙城", false));
        ViewPager pager = (ViewPager) view(R.id.view_page_weather);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) view(R.id.dot_indicator)).getChildCount());
        assertEquals("甲城", text(R.id.tv_city));
        assertEquals(View.VISIBLE, view(R.id.img_city_location).getVisibility());

        // Moving to page 1 must change the title, hide the icon and make city b the current one in
        // CityManager.
        pager.setCurrentItem(1);
        idle();
        assertEquals("乙城", text(R.id.tv_city));
        assertEquals(View.GONE, view(R.id.img_city_location).getVisibility());
        assertEquals("b", CityManager.getInstance().getCurrentCity().getCityId());

        // Listens only around the click and unsubscribes right after, so this test object does not
        // stay registered on the shared bus.
        List<CityManageEvent> events = new ArrayList<>();
        RxBus.getInstance().subscribe(this, CityManageEvent.class, events::add);
        view(R.id.tv_city).performClick();
        RxBus.getInstance().unsubscribe(this);
        assertTrue(events.get(0).open);
    }

    @Test
    public void noCityAndAFailedLocationShowTheNoCityPanelWhoseRetryLocates() throws Exception {
        host();
        assertEquals(View.VISIBLE, view(R.id.rel_no_city).getVisibility());
        assertEquals("开启定位权限", text(R.id.bt_no_permission));
        assertEquals("未开启定位权限", text(R.id.tv_title_tips));

        // Granting the permission and writing location.json and the weather file before the retry
        // lets the retry resolve city a.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        write("location.json", "{\"cityId\":\"a\",\"cityName\":\"甲城\"}");
        writeWeather("a");
        view(R.id.bt_retry_location).performClick();
        idle();
        assertEquals(View.GONE, view(R.id.rel_no_city).getVisibility());
        assertEquals("甲城", text(R.id.tv_city));
        assertTrue(CityManager.getInstance().getCurrentCity().isLocation());
    }

    @Test
    public void pageShowsFifteenDaysAsChartOrSixListRowsAndKeepsTheMode() throws Exception {
        writeWeather("a");
        host(new CityItemData("a", "甲城", false));
        assertEquals(View.VISIBLE, view(R.id.view_chart_container).getVisibility());
        // The chart shows all eight written days, while the list mode at 168 shows only six rows.
        assertEquals(8, ((RecyclerView) view(R.id.recycler_fifteen_chart)).getAdapter().getItemCount());
        // 21 is the first day's high, 20 + 1, as written by writeWeather.
        assertEquals(21.0, WeatherCache.getInstance().getWeather("a").getTempHigh(), 0);

        view(R.id.tv_check_list).performClick();
        assertEquals(View.GONE, view(R.id.view_chart_container).getVisibility());
        assertEquals(6, ((RecyclerView) view(R.id.recycler_fifteen_list)).getAdapter().getItemCount());

        // Hosting again in a new activity must bring back list mode, so the chosen mode has to
        // outlive the fragment.
        host(new CityItemData("a", "甲城", false));
        assertEquals(View.VISIBLE, view(R.id.view_list_container).getVisibility());
        assertTrue(view(R.id.tv_check_list).isSelected());
    }

    @Test
    public void aCityWithNoFifteenDaysShowsAnEmptyChart() throws Exception {
        // Only the forty-day texts are present; the weatherFifteens key is missing, so the chart
        // has no days to show.
        write("weather_n.json", "{\"weatherForty\":{\"temperature\":\"T40\",\"rain\":\"R40\"}}");
        host(new CityItemData("n", "无日城", false));
        assertEquals(View.VISIBLE, view(R.id.view_chart_container).getVisibility());
        assertEquals(0, ((RecyclerView) view(R.id.recycler_fifteen_chart)).getAdapter().getItemCount());
    }

    @Test
    public void unknownCityShowsLoadFailedAndEndsTheRefresh() throws Exception {
        // No weather file exists for this city.
        host(new CityItemData("zz", "无数据", false));
        SmartRefreshLayout refresh = (SmartRefreshLayout) view(R.id.refresh_layout);
        // The refresh starts with no delay, and idling the main looper for two seconds lets the
        // failed load and its delayed work finish.
        refresh.autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((RecyclerView) view(R.id.recycler_weather)).getAdapter().getItemCount());
        // State None means the refresh was ended rather than left running.
        assertEquals(RefreshState.None, refresh.getState());
    }

    /**
     * The tall screen gives the list room to lay out rows lower down, so the forty-day row's views
     * exist.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void fortyDayRowShowsItsTextsAndOpensNothingUntilTapped() throws Exception {
        writeWeather("a");
        host(new CityItemData("a", "甲城", false));
        assertEquals("T40", text(R.id.tv_temp));
        assertEquals("R40", text(R.id.tv_rain));
        assertNull(started());
        assertNull(ShadowDialog.getLatestDialog());

        ((View) view(R.id.tv_temp).getParent()).performClick();
        assertEquals(FortyPage.class, started());
    }

    @Test
    public void fifteenDayGateOpensThePageOrOffersTheVideo() throws Exception {
        writeWeather("a");
        host(new CityItemData("a", "甲城", false));
        // With no ad config the button opens the fifteen-day page at once.
        view(R.id.bt_more).performClick();
        assertEquals(FifteenPage.class, started());

        // Once an enabled ad place is configured, the same tap shows a dialog instead of starting
        // a page.
        write("ad_config.json", "{\"places\":[{\"id\":\"\",\"enabled\":true}]}");
        view(R.id.bt_more).performClick();
        assertNull(started());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_tip_content)).getText().toString().startsWith("观看视频后"));
        // Confirming must close the dialog and still end on the fifteen-day page.
        dialog.findViewById(R.id.tv_tip_confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(FifteenPage.class, started());

        // Saves the current time under the reward video key, after which tapping a chart day opens
        // the page directly.
        KeyValueStore.putLong("kv_key_weather_reward_video_time", System.currentTimeMillis());
        ((RecyclerView) view(R.id.recycler_fifteen_chart)).getChildAt(1).performClick();
        assertEquals(FifteenPage.class, started());
    }

    @Test
    public void aVideoWatchedToTheEndThenClosedOpensTheFifteenDayPageOnce() throws Exception {
        writeWeather("a");
        write("ad_config.json", "{\"places\":[{\"id\":\"\",\"enabled\":true}]}");
        host(new CityItemData("a", "甲城", false));
        // Finds the row that holds the "more" button so its video loader can be swapped.
        FifteenViewHolder row = (FifteenViewHolder) ((RecyclerView) view(R.id.recycler_weather)).findContainingViewHolder(view(R.id.bt_more));
        // This loader reports the video complete and then closed, both synchronously inside load.
        row.rewardAdLoader = new RewardVideoLoader() {
            @Override
            public void load(Activity activity, AdRequest request, RewardVideoListener listener) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        };
        view(R.id.bt_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confirm).performClick();
        assertEquals(FifteenPage.class, started());
        // The second started() call must find nothing, so the page was opened exactly once.
        assertNull(started());
    }
}
