package com.dorromex.weather.module.city.data.model;

import java.io.Serializable;

/**
 * A saved city: its id and name, whether it came from location, and whether it is the current one.
 */
public class CityItemData implements Serializable {

    private String cityId;
    private String cityName;
    private boolean location;
    private boolean selected;

    public CityItemData(String cityId, String cityName, boolean location) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.location = location;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
