/*
 * Builds a horizontal row of hour cells, one per celestial stem, where each cell shows the stem,
 * the matching earthly branch and a third text from hateHours. setHourData rebuilds all the cells
 * on every call. It colors the cell at highlightPosition red and the other cells in the normal
 * font color. getCurrentHourPosition returns the stored index.
 */
package com.fennovel.kmwnl.weight;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jijia.jjweather.R;

import common.util.ArrayUtils;

public class AlmanacHourView extends LinearLayout {
    /**
     * Stored exactly as given. A value outside 0 to cells-1, such as -1, highlights no cell but is
     * still returned by getCurrentHourPosition.
     */
    public int highlightPosition;

    public AlmanacHourView(Context context) {
        super(context);
        init();
    }

    public AlmanacHourView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setHourData(String[] celestialStems, String[] earthlyBranches, String[] hateHours, int highlightPosition) {
        // Returning here keeps both the old cells and the old highlight.
        if (getContext() == null) {
            return;
        }
        this.highlightPosition = highlightPosition;
        // Cells are cleared before the emptiness check. As a result, empty input leaves the row
        // blank while the new highlight is still stored.
        removeAllViews();
        if (ArrayUtils.isEmpty(celestialStems) || ArrayUtils.isEmpty(earthlyBranches) || ArrayUtils.isEmpty(hateHours)) {
            return;
        }
        // celestialStems sets the number of cells, and the shorter arrays are bounds-checked. For
        // example, 12 stems with 10 branches leaves cells 10 and 11 with the layout's default
        // branch text. Empty strings also keep the default text.
        for (int i = 0; i < celestialStems.length; i++) {
            View hourView = LayoutInflater.from(getContext()).inflate(R.layout.view_almanac_hour, null);
            TextView celestialStem = hourView.findViewById(R.id.tv_celestialStem);
            TextView earthlyBranch = hourView.findViewById(R.id.tv_earthlyBranch);
            TextView hourHate = hourView.findViewById(R.id.tv_hour_hate);
            String celestial = celestialStems[i];
            if (!TextUtils.isEmpty(celestial)) {
                celestialStem.setText(celestial);
            }
            if (i < earthlyBranches.length) {
                String earthly = earthlyBranches[i];
                if (!TextUtils.isEmpty(earthly)) {
                    earthlyBranch.setText(earthly);
                }
            }
            if (i < hateHours.length) {
                String hour = hateHours[i];
                if (!TextUtils.isEmpty(hour)) {
                    hourHate.setText(hour);
                }
            }
            Resources resources = getResources();
            celestialStem.setTextColor(i == highlightPosition ?
                    resources.getColor(R.color.wnl_app_red) : resources.getColor(R.color.wnl_font_black_2));
            earthlyBranch.setTextColor(i == highlightPosition ?
                    resources.getColor(R.color.wnl_app_red) : resources.getColor(R.color.wnl_font_black_2));
            hourHate.setTextColor(i == highlightPosition ?
                    resources.getColor(R.color.wnl_app_red) : resources.getColor(R.color.wnl_font_black_2));
            // A zero width with weight 1 splits the row evenly, so 12 cells each get one twelfth
            // of it. These parameters are set here because inflating with a null parent drops the
            // layout file's own root parameters.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            hourView.setLayoutParams(params);
            addView(hourView);
        }
    }

    public int getCurrentHourPosition() {
        return highlightPosition;
    }
}
