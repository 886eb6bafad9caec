// Stand-in for MPAndroidChart's AxisBase (not served by any registry). The plain BarChart draws no grid or
// axis lines, and one x label per bar, so those settings are accepted and have no effect.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private Float axisMinimum;
    private Float axisMaximum;
    private ValueFormatter valueFormatter = new ValueFormatter() { };

    public boolean hasAxisMinimum() { return axisMinimum != null; }
    public boolean hasAxisMaximum() { return axisMaximum != null; }
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMaximum() { return axisMaximum == null ? 0f : axisMaximum; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public void setDrawGridLines(boolean enabled) { }
    public void setDrawAxisLine(boolean enabled) { }
    public void setLabelCount(int count) { }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
}
