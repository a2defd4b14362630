package core.app.weather.main.home.menu.item;

import com.dorromex.weather.module.city.data.model.CityItemData;

/**
 * A row of the home screen's city menu: 1 a saved city, 2 "add city", 3 "locate".
 */
public class CityListItem {

    public static final int TYPE_CITY = 1;
    public static final int TYPE_ADD_CITY = 2;
    public static final int TYPE_LOCATION = 3;

    private final int type;
    private final CityItemData city;

    public CityListItem(int type, CityItemData city) {
        this.type = type;
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public CityItemData getCity() {
        return city;
    }
}
