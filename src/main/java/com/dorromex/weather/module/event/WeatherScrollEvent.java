package com.dorromex.weather.module.event;

/**
 * The weather page's scroll: whether its top row is still shown (scrolled up toward it) and how
 * much of it, in percent.
 */
public class WeatherScrollEvent {

    private final boolean scrollUp;
    private final int percent;

    public WeatherScrollEvent(boolean scrollUp, int percent) {
        this.scrollUp = scrollUp;
        this.percent = percent;
    }

    public boolean isScrollUp() {
        return scrollUp;
    }

    public int getPercent() {
        return percent;
    }
}
