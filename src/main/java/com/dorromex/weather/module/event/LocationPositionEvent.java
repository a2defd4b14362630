package com.dorromex.weather.module.event;

/**
 * The shown weather page's city: its weather code (sunPos) and whether it is day there (moonPos 1)
 * or night (0), for the weather animation.
 */
public class LocationPositionEvent {

    private final int sunPos;
    private final int moonPos;

    public LocationPositionEvent(int sunPos, int moonPos) {
        this.sunPos = sunPos;
        this.moonPos = moonPos;
    }

    public int getSunPos() {
        return sunPos;
    }

    public int getMoonPos() {
        return moonPos;
    }
}
