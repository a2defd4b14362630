package core.lib.weather.calendar.module.external;

import core.lib.weather.calendar.data.CalendarDate;

/**
 * The date for screens opened from outside the almanac: today.
 */
public class ExternalDateManager {

    private static final ExternalDateManager INSTANCE = new ExternalDateManager();

    public static ExternalDateManager getInstance() {
        return INSTANCE;
    }

    public CalendarDate getSelectedDate() {
        return new CalendarDate();
    }
}
