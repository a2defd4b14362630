/*
 * Tests the rain detail screen, opened through the router with a city. Each test writes the city's
 * weather_<id>.json to a fresh temp directory and points StubData at it. It then checks how the
 * screen formats the stored values, or that it keeps the layout texts when the rain part is
 * absent.
 */
package com.dorromex.weather.module.weather;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.jijia.jjweather.AppTestBase;
import com.jijia.jjweather.R;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StubData;

public class RainWarningActivityTest extends AppTestBase {

    /**
     * The city id names the file, so the file written here is the one the screen loads for that
     * area.
     */
    private Activity open(String cityId, String json) throws Exception {
        File dir = Files.createTempDirectory("rain").toFile();
        Files.write(new File(dir, "weather_" + cityId + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        StubData.setDir(dir);
        return open(ARouter.getInstance().build("/weather/rainWarning").withSerializable("area", new CityItemData(cityId, "R城", false)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rainScreenShowsTheAreasWeatherFormattedAndItsMinuteRain() throws Exception {
        // The input exercises formatting: -3.7 shows as -3, humidity 0.65 as 65%, and pressure
        // 101325.6 as 1013.25hPa. Visibility 8.5 gains 公里, and 东南 gains 风.
        Activity activity = open("r", "{\"rain\":{\"weather\":{\"weatherCode\":7,\"weatherText\":\"小雨\",\"temperature\":-3.7,"
                + "\"somatosensory\":\"体感 -5°\",\"humidity\":0.65,\"airPressure\":101325.6,\"windDirection\":\"东南\","
                + "\"windSpeed\":\"3级\",\"ultraviolet\":\"弱\",\"visibility\":8.5},"
                + "\"rainInfo\":{\"des\":\"未来两小时有小雨\",\"rainFall\":[0.1,0.4,0.2]}}}");
        assertEquals("降水详情", text(activity, R.id.tv_weather_title_txt));
        assertEquals("-3", text(activity, R.id.tv_temperature));
        assertEquals("小雨", text(activity, R.id.tv_weather_text));
        assertEquals("体感 -5°", text(activity, R.id.tv_somatosensory));
        assertEquals("65%", text(activity, R.id.tv_humidity));
        assertEquals("1013.25hPa", text(activity, R.id.tv_air_pressure));
        assertEquals("东南风", text(activity, R.id.tv_wind_direction));
        assertEquals("3级", text(activity, R.id.tv_wind_speed));
        assertEquals("弱", text(activity, R.id.tv_ultraviolet));
        assertEquals("8.5公里", text(activity, R.id.tv_visibility));
        assertEquals("未来两小时有小雨", text(activity, R.id.tv_rain_des));
    }

    @Test
    public void areaWithoutRainDataLeavesTheLayoutTexts() throws Exception {
        // The file holds no rain object, so temperature and humidity keep -- and the description
        // shows 暂无降水信息.
        Activity activity = open("n", "{\"weatherFifteens\":[]}");
        assertEquals("--", text(activity, R.id.tv_temperature));
        assertEquals("--", text(activity, R.id.tv_humidity));
        assertEquals("暂无降水信息", text(activity, R.id.tv_rain_des));
    }
}
