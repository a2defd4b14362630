/*
 * Draws two polylines of temperatures across fixed-width day columns, placed on one shared
 * vertical scale so the high and low curves can be compared. setTemperatures stores the lists and
 * asks for both a new layout and a redraw, because the measured width grows with the number of
 * days. onMeasure sizes the width from the longer list. onDraw finds the shared minimum and
 * maximum, then has drawCurve plot the highs and then the lows with their own colours and label
 * sides.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fifteen-day chart's high (orange) and low (blue) temperature curves, one point per day
 * column (COLUMN_DP wide, as the chart's columns), with each day's value above or below its point.
 */
public class FifteenDaysCurveView extends View {

    public static final int COLUMN_DP = 64;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<Integer> highs = new ArrayList<>();
    private List<Integer> lows = new ArrayList<>();
    private boolean showText;

    public FifteenDaysCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF222222);
    }

    /** showText: draw each day's value by its point. */
    public void setTemperatures(boolean showText, List<Integer> highs, List<Integer> lows) {
        this.showText = showText;
        this.highs = highs == null ? new ArrayList<>() : highs;
        this.lows = lows == null ? new ArrayList<>() : lows;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the column count times the column width in pixels: 15 days at density 2 give 15
        // * 64 * 2 = 1920 px, and taking the longer list keeps either curve from being clipped.
        int width = (int) (Math.max(highs.size(), lows.size()) * COLUMN_DP * density);
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Min and max come from both lists together, so both curves share one scale: with highs up
        // to 30 and lows down to 20, 30 sits on the top margin and 20 on the bottom one.
        List<Integer> all = new ArrayList<>(highs);
        all.addAll(lows);
        if (all.isEmpty()) {
            return;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int t : all) {
            max = Math.max(max, t);
            min = Math.min(min, t);
        }
        drawCurve(canvas, highs, min, max, 0xFFFF8F00, true);
        drawCurve(canvas, lows, min, max, 0xFF1E88E5, false);
    }

    private void drawCurve(Canvas canvas, List<Integer> temps, int min, int max, int color, boolean textAbove) {
        float column = COLUMN_DP * density;
        float margin = 20 * density;
        float span = getHeight() - 2 * margin;
        Path path = new Path();
        linePaint.setColor(color);
        for (int i = 0; i < temps.size(); i++) {
            // Each point sits at the centre of its column: the third day (i = 2) at density 2
            // lands at 256 + 64 = 320 px.
            float x = column * i + column / 2;
            // Maps the value linearly into the height between the two margins, warmest at the top;
            // equal min and max would divide by zero, so every point then goes to the middle.
            // Example: height 200 px at density 2 gives margin 40 and span 120, and with max 30
            // and min 20 a value of 25 lands at 40 + 60 = 100.
            float y = margin + (max == min ? span / 2 : span * (max - temps.get(i)) / (max - min));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, 3 * density, linePaint);
            if (showText) {
                // Highs are labelled above their point and lows below theirs, so the two rows of
                // text stay apart.
                canvas.drawText(temps.get(i) + "°", x, textAbove ? y - 6 * density : y + 16 * density, textPaint);
            }
        }
        // The path and the dots share the stroke paint, so the dots are drawn as outlined rings.
        canvas.drawPath(path, linePaint);
    }
}
