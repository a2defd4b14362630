/*
 * Binds an ad row of the weather list. The constructor finds the ad container and card, and bind
 * shows the container and hands both views, with the model, to the ad binder.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.jijia.jjweather.R;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

public class AdViewHolder extends BaseWeatherViewHolder {

    public FrameLayout adContainer;
    public CardView cardAd;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
        cardAd = itemView.findViewById(R.id.card_ad);
    }

    @Override
    public void bind(BaseWeatherModel baseModule, int position) {
        if (baseModule != null) {
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
            }
            // With no ad binder set, the container is shown but nothing loads into it. A null
            // model leaves the row as it was.
            if (adBinder != null) {
                adBinder.loadAd(baseModule, adContainer, cardAd);
            }
        }
    }
}
