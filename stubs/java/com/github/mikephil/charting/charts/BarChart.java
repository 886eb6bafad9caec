// Stand-in for MPAndroidChart's BarChart (not served by any registry): a plain View that draws one bar per
// entry with the value above it and the x axis formatter's label below it, or the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The description and the legend only hold settings here: onDraw never draws them, while
     * MPAndroidChart's BarChart draws both by default.
     */
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final float[] offsets = new float[4];
    private String noDataText = "No chart data available.";
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public ComponentBase getDescription() { return description; }
    public ComponentBase getLegend() { return legend; }
    public BarData getData() { return data; }
    public String getNoDataText() { return noDataText; }

    public void setNoDataText(String text) { noDataText = text; }

    // The plain view has no gestures, zoom or animation.
    public void setScaleEnabled(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void animateXY(int durationX, int durationY) { invalidate(); }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    private boolean isEmpty() {
        if (data == null) return true;
        for (BarDataSet set : data.getDataSets()) if (!set.getEntries().isEmpty()) return false;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        if (isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float half = data.getBarWidth() / 2f;
        xMin = xAxis.hasAxisMinimum() ? xAxis.getAxisMinimum() : xMin - half;
        xMax = xAxis.hasAxisMaximum() ? xAxis.getAxisMaximum() : xMax + half;
        // The y range starts at zero unless an axis minimum is set. A negative value therefore
        // gets a bar clamped to zero height here, where MPAndroidChart would draw it below the
        // zero line.
        float yMin = axisLeft.hasAxisMinimum() ? axisLeft.getAxisMinimum() : 0f;
        if (axisLeft.hasAxisMaximum()) yMax = axisLeft.getAxisMaximum();
        if (yMax <= yMin) yMax = yMin + 1f;
        if (xMax <= xMin) xMax = xMin + 1f;

        float labelSize = xAxis.getTextSize() * dp;
        float left = offsets[0] * dp, right = getWidth() - offsets[2] * dp;
        float top = offsets[1] * dp + 12 * dp;
        float bottom = getHeight() - offsets[3] * dp - labelSize - xAxis.getYOffset() * dp;
        float xScale = (right - left) / (xMax - xMin), yScale = (bottom - top) / (yMax - yMin);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float cx = left + (e.getX() - xMin) * xScale;
                float y = Math.max(top, Math.min(bottom, bottom - (e.getY() - yMin) * yScale));
                paint.setColor(set.getColor());
                canvas.drawRect(cx - half * xScale, y, cx + half * xScale, bottom, paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * dp);
                canvas.drawText(valueFormat.format(e.getY()), cx, y - 4 * dp, paint);
                // X labels always go below the bars whatever the XAxis position says, unlike
                // MPAndroidChart, which puts them on top by default. No y-axis labels are drawn.
                if (xAxis.isEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    paint.setTextSize(labelSize);
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), cx,
                            bottom + xAxis.getYOffset() * dp + labelSize, paint);
                }
            }
        }
    }
}
