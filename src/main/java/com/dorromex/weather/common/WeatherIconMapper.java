package com.dorromex.weather.common;

import com.jijia.jjweather.R;

/**
 * Weather codes (0 sunny, 1 cloudy, 2 overcast, 3-12 and 19-25 rain, 13-17 and 26-28 snow, other
 * codes fog, haze or dust) to their kind and icon.
 */
public class WeatherIconMapper {

    public static final int SUNNY = 0;
    public static final int RAIN = 3;
    public static final int SNOW = 4;
    public static final int FOG = 5;

    private static final int[] ICONS = {R.drawable.ic_weather_sunny, R.drawable.ic_weather_cloudy,
            R.drawable.ic_weather_overcast, R.drawable.ic_weather_rain, R.drawable.ic_weather_snow,
            R.drawable.ic_weather_fog};

    public static int getKind(int code) {
        if (code >= 0 && code <= 2) {
            return code;
        }
        if ((code >= 3 && code <= 12) || (code >= 19 && code <= 25)) {
            return RAIN;
        }
        if ((code >= 13 && code <= 17) || (code >= 26 && code <= 28)) {
            return SNOW;
        }
        return FOG;
    }

    public static int getIconRes(int code) {
        return ICONS[getKind(code)];
    }
}
