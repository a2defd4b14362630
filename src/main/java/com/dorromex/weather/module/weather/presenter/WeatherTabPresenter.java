package com.dorromex.weather.module.weather.presenter;

import androidx.fragment.app.Fragment;

import com.dorromex.baselib.base.mvp.BasePresenter;
import com.dorromex.baselib.utils.RxBus;
import com.dorromex.weather.location.manager.LocationHelper;
import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.event.CityChangeEvent;
import com.dorromex.weather.module.event.LocationPositionEvent;
import com.dorromex.weather.module.weather.WeatherPageFragment;
import com.dorromex.weather.module.weather.bean.WeatherCityListBean;
import com.dorromex.weather.module.weather.view.WeatherTabView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import core.app.weather.main.event.CityListUpdateEvent;
import shared.app.weather.feature.cache.weather.WeatherCache;

/**
 * The weather tab's city pages: one page per saved city, kept while its city stays saved.
 */
public class WeatherTabPresenter extends BasePresenter<WeatherTabView> {

    private final List<WeatherPageFragment> pages = new ArrayList<>();
    private final List<String> pageCityIds = new ArrayList<>();

    @Override
    public void attach(WeatherTabView tabView) {
        super.attach(tabView);
        // A city's weather that comes later plays the shown page's animation.
        RxBus.getInstance().subscribe(this, CityListUpdateEvent.class, event -> selectCurrent());
    }

    @Override
    public void detach() {
        super.detach();
        RxBus.getInstance().unsubscribe(this);
    }

    /** Shows the saved cities' pages, or starts a location when there is none. */
    public void loadCities(WeatherTabView tabView) {
        List<CityItemData> cities = CityManager.getInstance().getCityList();
        tabView.refreshAd();
        if (cities.isEmpty()) {
            if (tabView instanceof Fragment) {
                LocationHelper.getInstance().startLocation(((Fragment) tabView).getActivity(), false);
            }
            return;
        }
        updateCities(cities);
        // The pager starts on the first page: the tab jumps to the current city.
        RxBus.getInstance().post(new CityChangeEvent(CityChangeEvent.TYPE_CHANGED));
    }

    /** Rebuilds the pages when the saved cities are no longer those shown. */
    public void refreshCities() {
        List<CityItemData> cities = CityManager.getInstance().getCityList();
        List<String> ids = new ArrayList<>();
        for (CityItemData city : cities) {
            ids.add(city.getCityId());
        }
        if (!ids.equals(pageCityIds)) {
            updateCities(cities);
        }
    }

    public void updateCities(List<CityItemData> cities) {
        List<WeatherPageFragment> old = new ArrayList<>(pages);
        List<String> oldIds = new ArrayList<>(pageCityIds);
        pages.clear();
        pageCityIds.clear();
        for (CityItemData city : cities) {
            int kept = oldIds.indexOf(city.getCityId());
            pages.add(kept >= 0 ? old.get(kept) : WeatherPageFragment.newInstance(city));
            pageCityIds.add(city.getCityId());
        }
        if (view != null) {
            view.showPages(new ArrayList<>(pages));
            selectCurrent();
        }
    }

    private void selectCurrent() {
        CityItemData current = CityManager.getInstance().getCurrentCity();
        selectPage(current == null ? -1 : CityManager.getInstance().indexOf(current.getCityId()));
    }

    /** Shows the page's city and plays its weather animation (day from 6 to 18 o'clock). */
    public void selectPage(int position) {
        List<CityItemData> cities = CityManager.getInstance().getCityList();
        if (view == null || position < 0 || position >= cities.size()) {
            return;
        }
        CityItemData city = cities.get(position);
        view.showCity(city, cities.size());
        WeatherCityListBean.WeatherCityBean weather = WeatherCache.getInstance().getWeather(city.getCityId());
        if (weather != null) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            RxBus.getInstance().post(new LocationPositionEvent(weather.getWeatherCode(), hour >= 6 && hour < 18 ? 1 : 0));
        }
    }
}
