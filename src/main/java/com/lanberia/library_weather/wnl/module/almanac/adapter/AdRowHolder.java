package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.recycler.BaseViewHolder;

import core.ads.shell.request.AdRequest;

/**
 * An ad row: the ad SDK fills its container with the ad of its place, if it has one.
 */
public class AdRowHolder<T> extends BaseViewHolder<T> {

    private final String placeId;

    public AdRowHolder(ViewGroup parent, String placeId) {
        super(new FrameLayout(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.placeId = placeId;
    }

    @Override
    public void bindData(T item, int position) {
        new AdRequest.AdRequestBuilder().setPlaceId(placeId).setContainer((ViewGroup) itemView).setAutoShow(true)
                .build().load((Activity) itemView.getContext(), null);
    }
}
