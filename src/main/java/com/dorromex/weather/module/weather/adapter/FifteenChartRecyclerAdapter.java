/*
 * Binds each fifteen-day entry to a view: onCreateViewHolder inflates the layout that layoutId
 * names, DayHolder looks up its four views once, and bindData fills them at each position. A
 * subclass changes only layoutId to reuse this binding, so its layout is searched for the same
 * view ids.
 */
package com.dorromex.weather.module.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.common.WeatherIconMapper;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.jijia.jjweather.R;

/**
 * The fifteen-day chart's columns: a day's date, weather and temperatures.
 */
public class FifteenChartRecyclerAdapter extends BaseAdapter<WeatherBean.WeatherFifteen, FifteenChartRecyclerAdapter.DayHolder> {

    /**
     * FifteenListRecyclerAdapter overrides this for its row layout; onCreateViewHolder calls it on
     * each inflate.
     */
    protected int layoutId() {
        return R.layout.item_fifteen_chart;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches holders itself.
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    public static class DayHolder extends BaseViewHolder<WeatherBean.WeatherFifteen> {

        private final TextView dateText;
        private final ImageView weatherIcon;
        private final TextView weatherText;
        private final TextView tempText;

        public DayHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_fifteen_date);
            weatherIcon = itemView.findViewById(R.id.img_fifteen_weather);
            weatherText = itemView.findViewById(R.id.tv_fifteen_weather);
            tempText = itemView.findViewById(R.id.tv_fifteen_temp);
        }

        @Override
        public void bindData(WeatherBean.WeatherFifteen day, int position) {
            setText(dateText, day.getDateMonth());
            // WeatherIconMapper turns the code into a drawable, the same mapping the home screen
            // widget uses.
            weatherIcon.setImageResource(WeatherIconMapper.getIconRes(day.getWeatherCode()));
            setText(weatherText, day.getWeatherText());
            // The casts truncate toward zero, so a low of 12.8 and a high of 21.3 read 12~21°.
            setText(tempText, (int) day.getTempLow() + "~" + (int) day.getTempHigh() + "°");
        }
    }
}
