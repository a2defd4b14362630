package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

/**
 * A row of the weather page: bind shows the model, then onBindComplete runs; adBinder loads ads.
 */
public abstract class BaseWeatherViewHolder extends RecyclerView.ViewHolder {

    /** Loads the ad of a model's place into the container, showing the card when one comes. */
    public interface OnAdLoadListener {
        void loadAd(BaseWeatherModel model, ViewGroup frameLayout, ViewGroup whiteCardView);
    }

    public OnAdLoadListener adBinder;

    public BaseWeatherViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(BaseWeatherModel baseModule, int position);

    public void onBindComplete(BaseWeatherModel baseModule, int position) {
    }

    public void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
