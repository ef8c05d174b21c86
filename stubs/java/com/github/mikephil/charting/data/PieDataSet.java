// Stand-in for MPAndroidChart (not served by any registry): the slices of a pie.
package com.github.mikephil.charting.data;

import android.content.res.Resources;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private float sliceSpace;
    private float selectionShift = 12f * DENSITY;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float space) {
        sliceSpace = Math.max(0f, Math.min(space, 20f)) * DENSITY;
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a highlighted slice moves out, in dp. */
    public void setSelectionShift(float shift) {
        selectionShift = shift * DENSITY;
    }

    @Override
    public float getSelectionShift() {
        return selectionShift;
    }
}
