/*
 * Picks and loops a Lottie animation for a weather code. WeatherIconMapper reduces the code to a
 * kind, which names a file under assets/lottie/.
 */
package com.dorromex.weather.common;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * Plays the weather kind's animation (assets/lottie/): a clear night has its own.
 */
public class WeatherAnimHelper {

    /**
     * Indexed by WeatherIconMapper's kind, 0 to 5, in that order.
     */
    private static final String[] KINDS = {"sunny", "cloudy", "overcast", "rain", "snow", "fog"};

    public static void play(LottieAnimationView view, int weatherCode, boolean day) {
        int kind = WeatherIconMapper.getKind(weatherCode);
        // Code 0 at night gives "night" (weather_night.json); code 0 by day gives "sunny"; code 4
        // is kind RAIN, 3, which gives "rain".
        String name = kind == WeatherIconMapper.SUNNY && !day ? "night" : KINDS[kind];
        view.setAnimation("lottie/weather_" + name + ".json");
        view.setRepeatCount(LottieDrawable.INFINITE);
        view.playAnimation();
    }
}
