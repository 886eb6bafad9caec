// Stand-in for MPAndroidChart's BarDataSet (not served by any registry).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.List;

/**
 * Unlike MPAndroidChart's BarDataSet, setValueTextSize here stores the number as given rather than
 * converting it from dp to pixels, and a null entry list stays null instead of becoming an empty
 * list.
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { valueTextSize = size; }
}
