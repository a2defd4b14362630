/*
 * Gates both touch entry points of the pager on one flag, so when swiping is off the pager neither
 * intercepts nor consumes touches.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off.
 */
public class EnableScrollViewPager extends ViewPager {

    private boolean enableScroller = true;

    public EnableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroller(boolean enable) {
        enableScroller = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits before the pager sees the event, so while disabled, touches go on to the
        // children instead of starting a drag.
        return enableScroller && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled leaves the event unhandled, so no page drag can begin.
        return enableScroller && super.onTouchEvent(ev);
    }
}
