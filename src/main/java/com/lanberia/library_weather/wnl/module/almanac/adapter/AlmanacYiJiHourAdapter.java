/*
 * Shows one row per item from a single layout, filled from the item's lunar two-hour slot: its
 * time range, stem-branch, luck, and 宜 and 忌 lists. The luck text is coloured red when it reads 吉
 * and dark otherwise.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.nlf.calendar.LunarTime;

import core.app.base.util.ResUtil;

/**
 * A row per two-hour slot: its time range, stem-branch, 吉/凶 and 宜/忌; a row without time stays blank.
 */
public class AlmanacYiJiHourAdapter extends BaseAdapter<AlmanacYiJiHourAdapter.Item, BaseViewHolder<AlmanacYiJiHourAdapter.Item>> {

    /**
     * Wraps one two-hour slot; null leaves its row without any text set.
     */
    public static class Item {
        public LunarTime time;
    }

    @NonNull
    @Override
    public BaseViewHolder<Item> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yi_ji_hour, parent, false));
    }

    static class HourHolder extends BaseViewHolder<Item> {
        final TextView range;
        final TextView ganZhi;
        final TextView luck;
        final TextView yi;
        final TextView ji;

        HourHolder(View view) {
            super(view);
            range = view.findViewById(R.id.tv_hour_range);
            ganZhi = view.findViewById(R.id.tv_hour_gan_zhi);
            luck = view.findViewById(R.id.tv_hour_luck);
            yi = view.findViewById(R.id.tv_hour_yi);
            ji = view.findViewById(R.id.tv_hour_ji);
        }

        @Override
        public void bindData(Item item, int position) {
            LunarTime time = item.time;
            if (time == null) {
                return;
            }
            setText(range, time.getMinHm() + "-" + time.getMaxHm());
            setText(ganZhi, time.getGanZhi() + "时");
            setText(luck, time.getTianShenLuck());
            // Only the exact text 吉 gets the red colour; any other luck text uses the dark font
            // colour.
            luck.setTextColor(ResUtil.getColor("吉".equals(time.getTianShenLuck()) ? R.color.wnl_app_red : R.color.wnl_font_black_2));
            setText(yi, "宜 " + TextUtils.join(" ", time.getYi()));
            setText(ji, "忌 " + TextUtils.join(" ", time.getJi()));
        }
    }
}
