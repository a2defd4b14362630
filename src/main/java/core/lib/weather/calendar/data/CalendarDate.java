package core.lib.weather.calendar.data;

import java.util.Calendar;

/**
 * A calendar date, the moment it was made unless its calendar is set to another.
 */
public class CalendarDate {

    private final Calendar calendar = Calendar.getInstance();

    public Calendar getCalendar() {
        return calendar;
    }
}
