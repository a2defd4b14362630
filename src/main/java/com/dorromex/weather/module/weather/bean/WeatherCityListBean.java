/*
 * Holds the per-city summary that WeatherPagePresenter builds from the first forecast day.
 * WeatherCache stores it by city id, and the widget renderer reads it back.
 */
package com.dorromex.weather.module.weather.bean;

/**
 * The cities' weather summaries that the city menu shows.
 */
public class WeatherCityListBean {

    /**
     * Fixed once built: only the constructor sets the code and the temperature range.
     */
    public static class WeatherCityBean {
        private int weatherCode;
        private double tempLow;
        private double tempHigh;

        public WeatherCityBean(int weatherCode, double tempLow, double tempHigh) {
            this.weatherCode = weatherCode;
            this.tempLow = tempLow;
            this.tempHigh = tempHigh;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public double getTempLow() {
            return tempLow;
        }

        public double getTempHigh() {
            return tempHigh;
        }
    }
}
