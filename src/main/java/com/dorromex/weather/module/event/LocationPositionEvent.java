package com.dorromex.weather.module.event;

/**
 * The shown weather page's city: its weather code and whether it is day there (daytime 1)
 * or night (0), for the weather animation.
 */
public class LocationPositionEvent {

    private final int weatherCode;
    private final int daytime;

    public LocationPositionEvent(int weatherCode, int daytime) {
        this.weatherCode = weatherCode;
        this.daytime = daytime;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public int getDaytime() {
        return daytime;
    }
}
