/*
 * Shows minute-level precipitation and current conditions for one city. onCreate sets the layout,
 * injects the routed area, finds the views, and asks the presenter to load data for that area. The
 * presenter answers through showRainData, which fills the current-weather block and the rainfall
 * chart. A page-view event is tracked on each creation.
 */
package com.dorromex.weather.module.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jijia.jjweather.R;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.dorromex.baselib.statistics.EventTracker;
import com.dorromex.baselib.statistics.TrackEvent;
import com.dorromex.weather.common.WeatherIconMapper;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.weather.bean.WeatherRainBean;
import com.dorromex.weather.module.weather.presenter.RainWarningPresenter;
import com.dorromex.weather.module.weather.view.RainWarningView;
import com.dorromex.weather.weight.MinutePrecipitationView;

import common.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Other screens open this one by route path and pass the city as the "area" extra.
 */
@Route(path = "/weather/rainWarning")
public class RainWarningActivity extends BaseMVPActivity<RainWarningPresenter> implements RainWarningView {


    /**
     * Filled by ARouter injection in onCreate; it stays null if the caller passed no "area" extra,
     * and is handed to the presenter as is.
     */
    @Autowired
    public CityItemData area;

    public ImageView backButton;
    public TextView titleText;

    public MinutePrecipitationView minuteView;
    public TextView rainDesText;

    public ImageView weatherIcon;
    public TextView temperatureText;
    public TextView weatherText;
    public TextView somatosensoryText;
    public TextView humidityText;
    public TextView airPressureText;
    public TextView windDirectionText;
    public TextView windSpeedText;
    public TextView ultravioletText;
    public TextView visibilityText;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before initStatusBar and initViews look up views in it.
        setContentView(R.layout.activity_rain_warning);

        // Injection must come before loadData so that area holds the intent's city.
        ARouter.getInstance().inject(this);

        initStatusBar();
        // initViews must run before the title and back button are used below, or those fields are
        // still null.
        initViews();
        titleText.setText("降水详情");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (presenter != null) {
            presenter.loadData(area);
        }

        TrackEvent event = new TrackEvent();
        event.setName("page_rain_warning");
        EventTracker.track(event);
    }

    public final void initStatusBar() {
        ImmersionBar.with(this).statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(com.just.agentweb.R.color.white)
                .init();
    }


    public final void initViews() {

        backButton = findViewById(R.id.img_weather_title_back);
        titleText = findViewById(R.id.tv_weather_title_txt);

        minuteView = findViewById(R.id.minute_view);
        rainDesText = findViewById(R.id.tv_rain_des);

        weatherIcon = findViewById(R.id.img_weather);
        temperatureText = findViewById(R.id.tv_temperature);
        weatherText = findViewById(R.id.tv_weather_text);
        somatosensoryText = findViewById(R.id.tv_somatosensory);
        humidityText = findViewById(R.id.tv_humidity);
        airPressureText = findViewById(R.id.tv_air_pressure);
        windDirectionText = findViewById(R.id.tv_wind_direction);
        windSpeedText = findViewById(R.id.tv_wind_speed);
        ultravioletText = findViewById(R.id.tv_ultraviolet);
        visibilityText = findViewById(R.id.tv_visibility);
    }


    public final void showWeather(WeatherRainBean.Weather weather) {
        if (weather != null) {
            // The numeric weather code is mapped to a drawable resource.
            weatherIcon.setImageResource(WeatherIconMapper.getIconRes(weather.getWeatherCode()));
            // The cast truncates toward zero, e.g. 23.7 shows as "23" and -2.6 as "-2".
            temperatureText.setText(String.valueOf((int)weather.getTemperature()));
            // Empty optional strings are skipped so the layout's existing text stays.
            if (!TextUtils.isEmpty(weather.getWeatherText())) {
                weatherText.setText(weather.getWeatherText());
            }
            somatosensoryText.setText(weather.getSomatosensory());
            // Humidity is a fraction: 0.657 becomes (int)65.7 = 65, shown as "65%".
            humidityText.setText((int)(weather.getHumidity() * 100) + "%");
            // The pressure is truncated to an integer, then divided by 100f, e.g. 101325.6 becomes
            // 101325, then 1013.25, shown as "1013.25hPa".
            airPressureText.setText((int)(weather.getAirPressure()) / 100f + "hPa");

            if (!TextUtils.isEmpty(weather.getWindDirection())) {
                windDirectionText.setText(weather.getWindDirection() + "风");
            }
            if (!TextUtils.isEmpty(weather.getWindSpeed())) {
                windSpeedText.setText(weather.getWindSpeed());  // 风速
            }

            if (!TextUtils.isEmpty(weather.getUltraviolet())) {
                ultravioletText.setText(weather.getUltraviolet());
            }
            visibilityText.setText(weather.getVisibility() + "公里");
        }
    }



    @Override
    public RainWarningPresenter createPresenter() {
        return new RainWarningPresenter();
    }

    @Override
    public void showRainData(WeatherRainBean weatherRainBean) {
        // A null result changes nothing, leaving the views as they were.
        if (weatherRainBean != null) {
           showWeather(weatherRainBean.getWeather());
           showRainInfo(weatherRainBean.getRainInfo());
        }
    }

    public final void showRainInfo(WeatherRainBean.RainInfo rainInfo) {
        if (rainInfo != null) {

            if (!TextUtils.isEmpty(rainInfo.getDes())) {
                rainDesText.setText(rainInfo.getDes());
            }

            // The chart is only updated when rainfall holds at least one value.
            if (!ArrayUtils.isEmpty(rainInfo.getRainFall())) {
                // 设置rain view
                float minNum = 0;
                float maxNum = 0;
                for (float f : rainInfo.getRainFall()) {
                    minNum = Math.min(f, minNum);
                    maxNum = Math.max(f, maxNum);
                }
                List<String> rainDesList = new ArrayList<>();
                List<Float> rainRatioList = new ArrayList<>();
                // Three intensity labels (small, medium, large) and four ratio marks from 0 to 1
                // are handed to the chart together with the raw rainfall values.
                rainDesList.add("小");
                rainDesList.add("中");
                rainDesList.add("大");
                rainRatioList.add(0f);
                rainRatioList.add(0.25f);
                rainRatioList.add(0.5f);
                rainRatioList.add(1f);

                minuteView.setData(rainInfo.getRainFall(), rainDesList, rainRatioList);
            }

        }
    }
}
