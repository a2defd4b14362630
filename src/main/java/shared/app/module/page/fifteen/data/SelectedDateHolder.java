package shared.app.module.page.fifteen.data;

/**
 * The day picked on the weather page, for the fifteen-day page to open at.
 */
public class SelectedDateHolder {

    private static final SelectedDateHolder INSTANCE = new SelectedDateHolder();

    private String selectedDate;

    public static SelectedDateHolder getInstance() {
        return INSTANCE;
    }

    public void setSelectedDate(String date) {
        selectedDate = date;
    }
}
