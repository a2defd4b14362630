package com.dorromex.baselib.widget.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A page list whose last row holds a {@link ChildRecyclerView}: the page scrolls until that row
 * reaches the top (collapsed), then further scrolling goes to the child list; scrolling back, the
 * child returns to its top before the page moves.
 */
public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent2 {

    public interface ChildRecyclerViewProvider {
        ChildRecyclerView getCurrentChildRecyclerView();
    }

    private ChildRecyclerViewProvider childProvider;
    private OnStateChangeListener changeListener;
    private boolean collapsed;
    private float lastY;
    private int flingVelocityY;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChildRecyclerViewProvider(ChildRecyclerViewProvider provider) {
        childProvider = provider;
    }

    public void setChangeListener(OnStateChangeListener listener) {
        changeListener = listener;
    }

    /** Starts following the scroll; call after the layout manager and adapter are set. */
    public void init(Context context) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateState();
                // A fling that reaches the end goes on in the child list.
                ChildRecyclerView child = getChild();
                if (isCollapsed() && flingVelocityY > 0 && child != null) {
                    child.fling(0, flingVelocityY);
                    flingVelocityY = 0;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    flingVelocityY = 0;
                }
            }
        });
    }

    /** Scrolled to its end: the last row fills the page. */
    public boolean isCollapsed() {
        return canScrollVertically(-1) && !canScrollVertically(1);
    }

    private void updateState() {
        boolean now = isCollapsed();
        if (now != collapsed) {
            collapsed = now;
            if (changeListener != null) {
                changeListener.onStateChanged(now ? OnStateChangeListener.State.COLLAPSED : OnStateChangeListener.State.EXPANDED);
            }
        }
    }

    private ChildRecyclerView getChild() {
        return childProvider == null ? null : childProvider.getCurrentChildRecyclerView();
    }

    /** Back to the top: the child list first, then the page. */
    public void reset() {
        ChildRecyclerView child = getChild();
        if (child != null) {
            child.scrollToPosition(0);
        }
        smoothScrollToPosition(0);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        flingVelocityY = velocityY;
        return super.fling(velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A drag that goes on past the page's end scrolls the child list.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dy = (int) (lastY - e.getY());
            ChildRecyclerView child = getChild();
            if (dy > 0 && isCollapsed() && child != null) {
                child.scrollBy(0, dy);
            }
        }
        lastY = e.getY();
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Up: the page first, until collapsed. Down: the inner list to its top, then the page.
        boolean pageFirst = dy > 0 ? canScrollVertically(1) : !target.canScrollVertically(-1) && canScrollVertically(-1);
        if (dy != 0 && pageFirst) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }
}
