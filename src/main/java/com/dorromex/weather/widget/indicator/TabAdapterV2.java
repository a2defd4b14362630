/*
 * Supplies the tab strip library with a count and one centred text view per title. Each view's
 * colour list follows its selected state, and a tap forwards the tab's index to the click
 * listener, which may be set at any time or left null.
 */
package com.dorromex.weather.widget.indicator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jijia.jjweather.R;

import core.app.base.display.ScreenUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.List;

/**
 * Tab strip adapter: one title view per title (the selected one coloured), a tap reported to the
 * OnTabClickListener.
 */
public class TabAdapterV2 extends CommonNavigatorAdapter {

    public interface OnTabClickListener {
        void onTabClick(View view, int position);
    }

    private final List<String> titles;
    private OnTabClickListener onTabClickListener;

    public TabAdapterV2(List<String> titles) {
        this.titles = titles;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null title list gives no tabs rather than failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView title = new TextView(context);
        title.setText(titles.get(index));
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        // A colour state list gives the selected tab its own colour without any code here.
        title.setTextColor(context.getResources().getColorStateList(R.color.tab_title_v2, context.getTheme()));
        int padding = ScreenUtil.dpToPx(context, 16);
        title.setPadding(padding, 0, padding, 0);
        // The listener is read at tap time, so one set after the views were built still gets the
        // taps; the captured index ties each view to its position.
        title.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(v, index);
            }
        });
        return title;
    }
}
