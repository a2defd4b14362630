package com.dorromex.weather.module.weather.adapter;

import com.jijia.jjweather.R;

/**
 * The fifteen-day list: a row per day with the chart columns' date, weather and temperatures.
 */
public class FifteenListRecyclerAdapter extends FifteenChartRecyclerAdapter {

    @Override
    protected int layoutId() {
        return R.layout.item_fifteen_list;
    }
}
