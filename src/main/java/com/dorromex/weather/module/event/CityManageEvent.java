package com.dorromex.weather.module.event;

/**
 * Asks the home screen to open (or close) the city drawer.
 */
public class CityManageEvent {

    public final boolean open;

    public CityManageEvent(boolean open) {
        this.open = open;
    }
}
