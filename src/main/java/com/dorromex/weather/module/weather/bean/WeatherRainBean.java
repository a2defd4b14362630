/*
 * Two nested read-only parts: Weather holds the current conditions, and RainInfo holds a
 * description and a rainfall series. RainWarningPresenter passes the whole bean to its view
 * unchanged.
 */
package com.dorromex.weather.module.weather.bean;

/**
 * A city's current weather and its rainfall for the coming minutes, as the weather server sends them.
 */
public class WeatherRainBean {

    /**
     * Either part is null when it was not set; nothing here supplies a default.
     */
    private Weather weather;
    private RainInfo rainInfo;

    public Weather getWeather() {
        return weather;
    }

    public RainInfo getRainInfo() {
        return rainInfo;
    }

    public static class Weather {
        private int weatherCode;
        private String weatherText;
        private double temperature;
        private String somatosensory;
        /** A fraction: 0.65 is 65%. */
        private double humidity;
        /** In Pa. */
        private double airPressure;
        /**
         * Wind and UV stay as the strings given, so any formatting is left to the view.
         */
        private String windDirection;
        private String windSpeed;
        private String ultraviolet;
        /** In km. */
        private double visibility;

        public int getWeatherCode() {
            return weatherCode;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public double getTemperature() {
            return temperature;
        }

        public String getSomatosensory() {
            return somatosensory;
        }

        public double getHumidity() {
            return humidity;
        }

        public double getAirPressure() {
            // Divide by 100 for hPa: 101325 Pa is 1013.25 hPa.
            return airPressure;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getUltraviolet() {
            return ultraviolet;
        }

        public double getVisibility() {
            return visibility;
        }
    }

    public static class RainInfo {
        private String des;
        /** Rainfall per minute. */
        private float[] rainFall;

        public String getDes() {
            return des;
        }

        /**
         * Returns the array itself, so changes made by a caller show in the bean.
         */
        public float[] getRainFall() {
            return rainFall;
        }
    }
}
