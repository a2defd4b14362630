/*
 * Robolectric tests of the home activity cover the bottom tabs, built from the default or a stored
 * app config. They also cover the city drawer with its list, edit mode and delete rule, the back
 * handling of the drawer and the exit dialog, and the hot splash on return from the background.
 * Each test starts the activity from the app's launcher intent. Drawer tests also advance the
 * looper clock and force a scroll pass so the slide finishes before they assert. The checks read
 * the activity's fields directly.
 */
package com.dorromex.weather.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.mine.MineTabFragment;
import com.dorromex.weather.module.weather.WeatherTabFragment;
import com.dorromex.weather.module.weather.bean.WeatherCityListBean;
import com.google.gson.Gson;
import com.jijia.jjweather.AppTestBase;
import com.jijia.jjweather.R;
import com.lanberia.library_weather.wnl.module.almanac.AlmanacTabFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import core.app.weather.main.home.presenter.HomePresenter;
import shared.app.base.storage.KeyValueStore;
import shared.app.weather.feature.cache.weather.WeatherCache;
import shared.app.weather.service.config.FeatureSwitch;

public class HomepageActivityTest extends AppTestBase {

    /**
     * Builds the activity from the package's launch intent, as a tap on the home screen would, and
     * takes it through setup. It then idles before returning the controller, so tests see the
     * state after that first pass.
     */
    private static ActivityController<HomepageActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomepageActivity> controller = Robolectric.buildActivity(HomepageActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle();
        return controller;
    }

    /**
     * Sends a full key press, down then up, as the hardware key would. settle then lets any drawer
     * close run to its end.
     */
    private static void back(HomepageActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(home);
    }

    /** Lets the drawer's slide run to its end, as the frames drawn meanwhile would. */
    private static void settle(HomepageActivity home) {
        // One second of looper time covers the slide. computeScroll is called directly because no
        // frames are drawn here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.drawerLayout.computeScroll();
        idle();
    }

    @Test
    public void launcherOpensHomeWithFiveTabsOnWeather() {
        // With no stored config the bar has five items, the last titled 工具, and the weather
        // fragment is the one shown.
        HomepageActivity home = launch().get();
        Menu menu = home.bottomNavigation.getMenu();
        assertEquals(5, menu.size());
        assertEquals("工具", menu.getItem(4).getTitle().toString());
        assertTrue(shown(home, "tab_weather") instanceof WeatherTabFragment);
    }

    @Test
    public void tabsShowTheirScreens() {
        ActivityController<HomepageActivity> controller = launch();
        HomepageActivity home = controller.get();
        // Switching to the mine tab must hide weather and lock the city drawer closed.
        home.bottomNavigation.setSelectedItemId(R.id.tab_id_mine);
        idle();
        assertTrue(shown(home, "tab_mine") instanceof MineTabFragment);
        assertNull(shown(home, "tab_weather"));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.drawerLayout.getDrawerLockMode(home.slidingMenu));
        // A new intent carrying the tab extra must move both the bar selection and the shown
        // fragment to the calendar tab.
        controller.newIntent(new Intent().putExtra(HomePresenter.EXTRA_TAB, "tab_calendar"));
        idle();
        assertEquals(R.id.tab_id_calendar, home.bottomNavigation.getSelectedItemId());
        assertTrue(shown(home, "tab_calendar") instanceof AlmanacTabFragment);
        assertNull(shown(home, "tab_mine"));
    }

    /**
     * A tab counts as shown only if a fragment exists under that tag and is visible, so a hidden
     * but retained fragment reads as null.
     */
    private static Fragment shown(HomepageActivity home, String tab) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tab);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    @Test
    public void threeConfiguredTabsGiveThreeItems() {
        // The stored config lists three tabs, so the bar has three items and the news tab sits
        // second with the title 资讯.
        KeyValueStore.putString(FeatureSwitch.KEY_APP_CONFIG,
                "{\"tabs\":[{\"type\":\"weather\"},{\"type\":\"news\"},{\"type\":\"my\"}]}");
        HomepageActivity home = launch().get();
        assertEquals(3, home.bottomNavigation.getMenu().size());
        assertEquals("资讯", home.bottomNavigation.getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void theBarSelectsTheTabItShowsAtStart() {
        // Calendar is listed first, yet with a weather tab present the app selects the home item
        // and shows weather.
        KeyValueStore.putString(FeatureSwitch.KEY_APP_CONFIG,
                "{\"tabs\":[{\"type\":\"calendar\"},{\"type\":\"weather\"},{\"type\":\"my\"}]}");
        HomepageActivity home = launch().get();
        assertEquals(R.id.tab_id_home, home.bottomNavigation.getSelectedItemId());
        assertTrue(shown(home, "tab_weather") instanceof WeatherTabFragment);

        // Without a weather tab the first listed tab, calendar, is both selected and shown.
        KeyValueStore.putString(FeatureSwitch.KEY_APP_CONFIG,
                "{\"tabs\":[{\"type\":\"calendar\"},{\"type\":\"news\"},{\"type\":\"my\"}]}");
        home = launch().get();
        assertEquals(R.id.tab_id_calendar, home.bottomNavigation.getSelectedItemId());
        assertTrue(shown(home, "tab_calendar") instanceof AlmanacTabFragment);
    }

    /**
     * Stores two cities, the first one selected, under the city list key, launches, and opens the
     * drawer through the add-city button. The drawer must be open before the caller goes on.
     */
    private static HomepageActivity openDrawerWithTwoCities() {
        CityItemData first = new CityItemData("a", "甲城", true);
        first.setSelected(true);
        KeyValueStore.putString("kv_key_city_list", new Gson().toJson(Arrays.asList(first, new CityItemData("b", "乙城", false))));
        HomepageActivity home = launch().get();
        home.findViewById(R.id.img_add_city).performClick();
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(home.slidingMenu));
        return home;
    }

    @Test
    public void drawerListsCitiesAndDeletesAllButTheLast() {
        // Only city b has cached weather, so only its row gets a temperature. 3.7 and 12.2 show as
        // 3~12°, with the decimals dropped.
        WeatherCache.getInstance().putWeather("b", new WeatherCityListBean.WeatherCityBean(0, 3.7, 12.2));
        HomepageActivity home = openDrawerWithTwoCities();
        RecyclerView list = home.menuRecycler;
        // Two cities give four adapter items, so the list holds two rows beyond the cities, and
        // the city rows sit at positions 0 and 1.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("乙城", ((TextView) list.getChildAt(1).findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals("3~12°", ((TextView) list.getChildAt(1).findViewById(R.id.tv_city_temperature)).getText().toString());

        // Edit mode changes the button text to 完成 and shows the delete icons. Deleting one of two
        // cities leaves one in CityManager and three items, and deleting the last one is refused
        // with a toast.
        home.editText.performClick();
        idle();
        assertEquals("完成", home.editText.getText().toString());
        View delete = list.getChildAt(1).findViewById(R.id.img_weather_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();
        assertEquals(1, CityManager.getInstance().getCityList().size());
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.img_weather_del).performClick();
        assertEquals("至少要保留一个城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowReboundToACityWithNoCachedWeatherShowsNoTemperature() {
        // City a, the only one with weather, is deleted, so row 0 is rebound to b. Its temperature
        // must then be empty rather than keep a's 3~12° from the old binding.
        WeatherCache.getInstance().putWeather("a", new WeatherCityListBean.WeatherCityBean(0, 3.7, 12.2));
        HomepageActivity home = openDrawerWithTwoCities();
        home.editText.performClick();
        idle();
        home.menuRecycler.getChildAt(0).findViewById(R.id.img_weather_del).performClick();
        idle();
        assertEquals("乙城", ((TextView) home.menuRecycler.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals("", ((TextView) home.menuRecycler.getChildAt(0).findViewById(R.id.tv_city_temperature)).getText().toString());
    }

    @Test
    public void tappingACityMakesItCurrentOnTheWeatherTab() {
        HomepageActivity home = openDrawerWithTwoCities();
        // Tapping the second row makes b current, closes the drawer once settled, and shows its
        // name in the weather tab's city text.
        home.menuRecycler.getChildAt(1).performClick();
        settle(home);
        assertEquals("b", CityManager.getInstance().getCurrentCity().getCityId());
        assertFalse(home.drawerLayout.isDrawerOpen(home.slidingMenu));
        assertEquals("乙城", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        // The first back press only closes the open drawer. The second shows the exit dialog,
        // whose cancel keeps the activity, and a third press followed by confirm finishes it.
        HomepageActivity home = launch().get();
        home.openDrawer();
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(home.slidingMenu));
        back(home);
        assertFalse(home.drawerLayout.isDrawerOpen(home.slidingMenu));

        back(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        back(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_confirm).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void returningFromTheBackgroundOpensTheHotSplash() {
        // A first launch starts nothing. Stopping and then returning through restart and resume
        // must start the hot splash activity.
        ActivityController<HomepageActivity> controller = launch();
        controller.pause().stop();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        controller.restart().resume();
        assertEquals(HotSplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
