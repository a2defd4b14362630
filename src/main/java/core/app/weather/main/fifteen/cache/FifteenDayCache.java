package core.app.weather.main.fifteen.cache;

/**
 * Holds the data handed to the fifteen-day tab until that tab reads it.
 */
public class FifteenDayCache {

    private static final FifteenDayCache INSTANCE = new FifteenDayCache();

    private String data;

    public static FifteenDayCache getInstance() {
        return INSTANCE;
    }

    public void setData(String data) {
        this.data = data;
    }
}
