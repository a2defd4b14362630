/*
 * Draws a pill-shaped on/off switch and turns a tap into a state request. Touches end in
 * performClick. With no listener, that flips opened. With a listener, it asks toggleToOn or
 * toggleToOff and leaves opened unchanged until the listener calls toggleSwitch. Each state change
 * redraws via onDraw.
 */
package com.dorromex.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jijia.jjweather.R;

/**
 * An on/off switch: a rounded track (blue when on, grey when off) with a white knob. A tap asks
 * the listener (toggleToOn / toggleToOff), which sets the new state with toggleSwitch; with no
 * listener the tap flips the switch itself.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private static final int COLOR_OFF = 0xFFD0D0D0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Redraws at once, with no listener call, so code can set the state without loops.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean open) {
        setOpened(open);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting counts as a tap, even if it moved off the view. Returning true
        // for every event keeps the whole gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Lets the base view play the click sound, report the click for accessibility and call any
        // OnClickListener.
        super.performClick();
        if (listener == null) {
            toggleSwitch(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48×28 dp, fitted to the parent's limits: at density 2 that is 96×56 px, unless
        // an exact size is imposed.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The corner radius is half the height, so the track ends are semicircles.
        float r = h / 2;
        paint.setColor(opened ? getResources().getColor(R.color.shallowBlue) : COLOR_OFF);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob centre sits r from the right or left end, and its radius is r minus a tenth of
        // the height. For h = 56, r = 28 and the knob radius is 22.4, leaving a 5.6 px ring of
        // track.
        canvas.drawCircle(opened ? w - r : r, r, r - h / 10, paint);
    }
}
