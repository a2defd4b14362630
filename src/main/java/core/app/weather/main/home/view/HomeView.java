package core.app.weather.main.home.view;

import core.app.base.arch.contract.BaseView;
import core.app.weather.main.home.menu.item.CityListItem;

import java.util.List;

/**
 * The home screen as its presenter sees it.
 */
public interface HomeView extends BaseView {

    void showCityList(List<CityListItem> list);

    void notifyCityChanged();

    void onTabShown(String tabType);

    void setDrawerLocked(boolean isLocked);
}
