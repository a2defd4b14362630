package core.lib.weather.calendar.module.almanac;

import com.dorromex.baselib.utils.RxBus;

import core.lib.weather.calendar.data.CalendarDate;

/**
 * The date the almanac shows, today by default. Listeners subscribe to CalendarDate on RxBus.
 */
public class AlmanacDateManager {

    private static final AlmanacDateManager INSTANCE = new AlmanacDateManager();

    public CalendarDate selectedDate = new CalendarDate();

    public static AlmanacDateManager getInstance() {
        return INSTANCE;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public void notifyDateChanged(CalendarDate date) {
        RxBus.getInstance().post(date);
    }
}
