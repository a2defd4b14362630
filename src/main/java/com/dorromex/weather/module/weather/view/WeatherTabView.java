/*
 * The view contract a tab presenter drives: it swaps in the list of city pages, shows the selected
 * page's city with the page count, and refreshes the tab's ad.
 */
package com.dorromex.weather.module.weather.view;

import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.weather.WeatherPageFragment;

import java.util.List;

import core.app.base.arch.contract.BaseView;

public interface WeatherTabView extends BaseView {

    void showCity(CityItemData info, int pageCount);

    void showPages(List<WeatherPageFragment> fragments);

    void refreshAd();
}
