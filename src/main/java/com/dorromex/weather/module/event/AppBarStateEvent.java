package com.dorromex.weather.module.event;

import com.dorromex.baselib.widget.nestrecyclerview.OnStateChangeListener;

/**
 * The weather page's list state: COLLAPSED while its news row fills the page, else EXPANDED.
 */
public class AppBarStateEvent {

    public final OnStateChangeListener.State state;

    public AppBarStateEvent(OnStateChangeListener.State state) {
        this.state = state;
    }
}
