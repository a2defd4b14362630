package core.app.weather.main.home.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorromex.baselib.base.mvp.BasePresenter;
import com.dorromex.baselib.utils.RxBus;
import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.mine.MineTabFragment;
import com.dorromex.weather.module.news.NewsTabFragment;
import com.dorromex.weather.module.weather.WeatherTabFragment;
import com.jijia.jjweather.R;
import com.lanberia.library_weather.wnl.module.almanac.AlmanacTabFragment;

import core.app.weather.main.event.TabSwitchEvent;
import core.app.weather.main.home.menu.item.CityListItem;
import core.app.weather.main.home.view.HomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's logic: which tab fragment shows, the rows of the city menu, and the tab an
 * intent asks for (extras "tab" and "data").
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_DATA = "data";

    /**
     * Shows the tab's fragment, made once and kept, and hides the others. A tab with no screen
     * here leaves the shown one as it is.
     */
    public void showTab(FragmentManager fragmentManager, String tabType) {
        Fragment fragment = fragmentManager.findFragmentByTag(tabType);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = createTab(tabType);
            if (fragment == null) {
                return;
            }
            transaction.add(R.id.frame_home_tab, fragment, tabType);
        }
        for (Fragment other : fragmentManager.getFragments()) {
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        transaction.show(fragment).commitAllowingStateLoss();
        if (view != null) {
            view.onTabShown(tabType);
            // The city drawer belongs to the weather tab.
            view.setDrawerLocked(!"tab_weather".equals(tabType));
        }
    }

    private Fragment createTab(String tabType) {
        switch (tabType) {
            case "tab_weather":
                return WeatherTabFragment.newInstance();
            case "tab_news":
                return NewsTabFragment.create();
            case "tab_calendar":
                AlmanacTabFragment almanac = new AlmanacTabFragment();
                Bundle args = new Bundle();
                args.putBoolean("arg_has_back", false);
                almanac.setArguments(args);
                return almanac;
            case "tab_mine":
                return MineTabFragment.newInstance();
            default:
                return null;
        }
    }

    public void handleIntent(Intent intent) {
        String tab = intent != null ? intent.getStringExtra(EXTRA_TAB) : null;
        if (!TextUtils.isEmpty(tab)) {
            RxBus.getInstance().post(new TabSwitchEvent(tab, intent.getStringExtra(EXTRA_DATA)));
        }
    }

    /** The saved cities, then "add city" and "locate". */
    public void loadCities() {
        List<CityListItem> list = new ArrayList<>();
        for (CityItemData city : CityManager.getInstance().getCityList()) {
            list.add(new CityListItem(CityListItem.TYPE_CITY, city));
        }
        list.add(new CityListItem(CityListItem.TYPE_ADD_CITY, null));
        list.add(new CityListItem(CityListItem.TYPE_LOCATION, null));
        if (view != null) {
            view.showCityList(list);
        }
    }

    /** Reads the cities again: the weather pages may have changed the current one. */
    public void refreshCities() {
        loadCities();
    }
}
