package com.dorromex.baselib.widget.nestrecyclerview;

/**
 * Told when a {@link ParentRecyclerView} reaches its end (COLLAPSED) or leaves it (EXPANDED).
 */
public interface OnStateChangeListener {

    enum State {
        EXPANDED,
        COLLAPSED
    }

    void onStateChanged(State state);
}
