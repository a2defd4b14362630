/*
 * Adapts the presenter's rows to a RecyclerView: each BaseWeatherModel's type picks the holder
 * class and layout, and the holder then binds that model. The fragment manager provider and the ad
 * listener are stored here and handed to holders. Set the provider before the news row is first
 * created, because a holder keeps the provider it was built with.
 */
package com.dorromex.weather.module.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.adapter.viewholder.AdViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.FifteenViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.FortyWeatherViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.NewsViewHolder;
import com.jijia.jjweather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather page's rows, one view type per row kind.
 */
public class WeatherPageListAdapter extends RecyclerView.Adapter<BaseWeatherViewHolder> {

    /**
     * The adapter's own copy of the rows; setData replaces its content and does not keep the
     * caller's list.
     */
    private final List<BaseWeatherModel> data = new ArrayList<>();
    private NewsViewHolder.FragmentManagerProvider fragmentManagerProvider;
    private BaseWeatherViewHolder.OnAdLoadListener onAdLoadListener;

    public void setData(List<BaseWeatherModel> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A full refresh, so every row rebinds; a null list empties the page.
        notifyDataSetChanged();
    }

    public void setFragmentManagerProvider(NewsViewHolder.FragmentManagerProvider provider) {
        fragmentManagerProvider = provider;
    }

    public void setOnAdLoadListener(BaseWeatherViewHolder.OnAdLoadListener listener) {
        onAdLoadListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The types are BaseWeatherModel's TYPE_ constants, 1 to 4.
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public BaseWeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case BaseWeatherModel.TYPE_FIFTEEN:
                return new FifteenViewHolder(inflater.inflate(R.layout.item_weather_fifteen, parent, false));
            case BaseWeatherModel.TYPE_FORTY:
                return new FortyWeatherViewHolder(inflater.inflate(R.layout.item_weather_forty, parent, false));
            case BaseWeatherModel.TYPE_AD:
                return new AdViewHolder(inflater.inflate(R.layout.item_weather_ad, parent, false));
            // Any type other than 1, 2 or 3, TYPE_NEWS included, makes a news row. The provider
            // passed here stays fixed for that holder's life.
            default:
                View view = inflater.inflate(R.layout.item_weather_news, parent, false);
                return new NewsViewHolder(view, fragmentManagerProvider);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseWeatherViewHolder holder, int position) {
        // Assigned on every bind, so a listener set after a holder was created still reaches it
        // when it is recycled.
        holder.adBinder = onAdLoadListener;
        holder.bind(data.get(position), position);
        // Runs after bind with the same model and position, for work that needs the views already
        // filled.
        holder.onBindComplete(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
