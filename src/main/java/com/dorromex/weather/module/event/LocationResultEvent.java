package com.dorromex.weather.module.event;

/**
 * Posted after each location try: whether it found the city.
 */
public class LocationResultEvent {

    private final boolean success;

    public LocationResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
