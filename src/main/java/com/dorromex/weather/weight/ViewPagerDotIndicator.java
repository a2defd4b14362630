/*
 * Keeps a row of dot views in step with a bound pager. bindViewPager stores the pager, listens for
 * page changes and builds the dots; refresh recreates them from the adapter's count, and
 * markCurrent selects the dot at the pager's current item. markCurrent reads the pager only when
 * dots exist, which happens only once a pager is bound.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jijia.jjweather.R;

/**
 * One dot per page of the bound pager; the current page's dot is selected.
 */
public class ViewPagerDotIndicator extends LinearLayout {

    private ViewPager viewPager;

    public ViewPagerDotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markCurrent();
            }
        });
        refresh();
    }

    /** Rebuilds the dots for the pager's page count. */
    public void refresh() {
        // Only refresh rebuilds the dots, so a change in page count needs a new call; the page
        // listener only moves the selection.
        removeAllViews();
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Each dot is 6 dp square with half that as margin on either side, so one dot takes 12 dp
        // of the row.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.weather_page_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        markCurrent();
    }

    private void markCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            // Setting the selected state lets the dot drawable decide how the current dot looks.
            getChildAt(i).setSelected(i == viewPager.getCurrentItem());
        }
    }
}
