package core.app.weather.main.event;

/**
 * Asks the home screen to select a bottom tab, with the data that tab needs (may be null).
 */
public class TabSwitchEvent {

    public final String tab;
    public final String data;

    public TabSwitchEvent(String tab, String data) {
        this.tab = tab;
        this.data = data;
    }
}
