/*
 * Read-only forecast data: fields have getters only and are set nowhere in these classes.
 */
package com.dorromex.weather.module.weather.bean;

import java.util.List;

/**
 * A city's forecast as the weather server sends it: fifteen days and the forty-day outlook.
 */
public class WeatherBean {

    /**
     * Can be null; WeatherPagePresenter checks for null and emptiness and takes index 0 as today.
     */
    private List<WeatherFifteen> weatherFifteens;
    private WeatherForty weatherForty;

    public List<WeatherFifteen> getWeatherFifteens() {
        return weatherFifteens;
    }

    public WeatherForty getWeatherForty() {
        return weatherForty;
    }

    public static class WeatherFifteen {
        private String dateMonth;
        private String weatherText;
        private int weatherCode;
        /**
         * Stored as doubles; display code casts them to int, which drops the fraction.
         */
        private double tempHigh;
        private double tempLow;

        public String getDateMonth() {
            return dateMonth;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public double getTempHigh() {
            return tempHigh;
        }

        public double getTempLow() {
            return tempLow;
        }
    }

    public static class WeatherForty {
        /**
         * Kept as the strings given, not parsed into numbers.
         */
        private String temperature;
        private String rain;

        public String getTemperature() {
            return temperature;
        }

        public String getRain() {
            return rain;
        }
    }
}
