// Stand-in for MPAndroidChart (not served by any registry): a labelled list of entries with the
// colours and value-text settings a chart draws them with.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private List<T> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private ValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    /**
     * Stands as a value in pixels, because the density is applied once here and again in
     * setValueTextSize.
     */
    private float valueTextSize = 10f * Resources.getSystem().getDisplayMetrics().density;

    public DataSet(List<T> values, String label) {
        this.values = values != null ? values : new ArrayList<>();
        this.label = label;
        colors.add(Color.rgb(66, 133, 180));
    }

    public void setValues(List<T> values) {
        this.values = values != null ? values : new ArrayList<>();
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    /** Colours repeat when there are fewer colours than entries. */
    @Override
    public int getColor(int index) {
        // An empty colour list gives grey in this stub, while the library takes the index modulo
        // the list size and so fails on an empty list.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // Gives null until a formatter is set, unlike the library, which falls back to its default
        // value formatter.
        return valueFormatter;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    /** The size is given in dp. */
    @Override
    public void setValueTextSize(float size) {
        valueTextSize = size * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }
}
