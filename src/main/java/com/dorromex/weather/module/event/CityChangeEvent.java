package com.dorromex.weather.module.event;

/**
 * A change to the saved cities: 1 the current city changed, 2 a city was added, 3 one was removed.
 */
public class CityChangeEvent {

    public static final int TYPE_CHANGED = 1;
    public static final int TYPE_ADDED = 2;
    public static final int TYPE_REMOVED = 3;

    public final int type;

    public CityChangeEvent(int type) {
        this.type = type;
    }

    public boolean isAdded() {
        return type == TYPE_ADDED;
    }

    public boolean isRemoved() {
        return type == TYPE_REMOVED;
    }
}
