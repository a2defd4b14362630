/*
 * Draws a rainfall chart in two passes: horizontal guide lines at each ratio with a label centred
 * in each band, then a filled shape of the values spread evenly across the width to the right of a
 * label gutter. setData only triggers a redraw, and null arguments become empty data, so nothing
 * is drawn until real data arrives.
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
 * The coming minutes' rainfall as a filled curve. Ratios are fractions of the height: labels[i]
 * names the band from ratios[i] to ratios[i + 1], with a line at each ratio; a value v stands at
 * v of the height (at most 1).
 */
public class MinutePrecipitationView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] values = new float[0];
    private List<String> labels = new ArrayList<>();
    private List<Float> ratios = new ArrayList<>();

    public MinutePrecipitationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        fillPaint.setColor(0xFF1E88E5);
        textPaint.setColor(0xFF888888);
        textPaint.setTextSize(11 * density);
    }

    public void setData(float[] values, List<String> labels, List<Float> ratios) {
        this.values = values == null ? new float[0] : values;
        this.labels = labels == null ? new ArrayList<>() : labels;
        this.ratios = ratios == null ? new ArrayList<>() : ratios;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The label gutter is twice the text size wide, and the chart and guide lines start to its
        // right.
        float left = textPaint.getTextSize() * 2;
        float width = getWidth() - left;
        float height = getHeight();
        for (int i = 0; i < ratios.size(); i++) {
            // Ratios count up from the bottom: a ratio of 0.25 on a 200 px tall view gives y =
            // 150.
            float y = height * (1 - ratios.get(i));
            canvas.drawLine(left, y, getWidth(), y, linePaint);
            // A label needs the next ratio to bound its band, so the last line gets none, and
            // bands beyond the label list are left unnamed.
            if (i + 1 < ratios.size() && i < labels.size()) {
                float middle = height * (1 - (ratios.get(i) + ratios.get(i + 1)) / 2);
                canvas.drawText(labels.get(i), 0, middle + textPaint.getTextSize() / 2, textPaint);
            }
        }
        // The curve needs at least two points, since the x step divides by the value count minus
        // one.
        if (values.length < 2) {
            return;
        }
        Path path = new Path();
        path.moveTo(left, height);
        for (int i = 0; i < values.length; i++) {
            // Values spread evenly from the gutter to the right edge, and any value above 1 is
            // clamped to the top: 5 values over a 400 px chart put the second at left + 100.
            path.lineTo(left + width * i / (values.length - 1), height * (1 - Math.min(values[i], 1f)));
        }
        // Going down to the bottom right and closing back to the start at the bottom left turns
        // the curve into a filled area.
        path.lineTo(getWidth(), height);
        path.close();
        canvas.drawPath(path, fillPaint);
    }
}
