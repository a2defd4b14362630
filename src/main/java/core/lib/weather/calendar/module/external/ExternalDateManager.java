package core.lib.weather.calendar.module.external;

import core.lib.weather.calendar.data.CalendarDate;

/**
 * The date that another screen hands in, today by default.
 */
public class ExternalDateManager {

    private static final ExternalDateManager INSTANCE = new ExternalDateManager();

    private CalendarDate selectedDate = new CalendarDate();

    public static ExternalDateManager getInstance() {
        return INSTANCE;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDate date) {
        selectedDate = date;
    }
}
