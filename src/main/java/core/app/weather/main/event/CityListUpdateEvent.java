package core.app.weather.main.event;

/**
 * Posted when the cached weather of a city changes, so city lists refresh their summaries.
 */
public class CityListUpdateEvent {
}
