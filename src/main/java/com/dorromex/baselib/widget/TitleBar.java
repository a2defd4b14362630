/*
 * Builds its two children in code: a square back button and a centred title. The title text comes
 * from the titleText XML attribute. A click listener can be attached to the back button only.
 */
package com.dorromex.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jijia.jjweather.R;

/**
 * A title bar: a back button on the left and the title (attribute titleText) in the middle.
 */
public class TitleBar extends RelativeLayout {

    public interface LeftButtonClickListener {
        void onLeftClick();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp converted to pixels; it is both the button's side and the title's height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        ImageView backView = new ImageView(context);
        backView.setId(R.id.title_bar_back);
        backView.setImageResource(R.drawable.ic_back);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        // With no layout rules, the button sits at the bar's top-left.
        addView(backView, new LayoutParams(size, size));

        TextView titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setTextColor(getResources().getColor(R.color.text_main));
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        // Centred in the whole bar, not in the space beside the button, so the title stays
        // mid-screen.
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getString(R.styleable.TitleBar_titleText));
        // The TypedArray must be recycled after reading the attribute.
        a.recycle();
    }

    public void setLeftButtonClickListener(LeftButtonClickListener listener) {
        // The listener is called on each tap, so it must not be null.
        findViewById(R.id.title_bar_back).setOnClickListener(v -> listener.onLeftClick());
    }
}
