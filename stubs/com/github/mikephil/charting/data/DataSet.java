// Stand-in for com.github.mikephil.charting.data.DataSet of MPAndroidChart, which no registry here
// serves: entries, a label and a colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    private String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private boolean mVisible = true;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        mColors = null;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    private List<Integer> mColors;
    private ValueFormatter mValueFormatter;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 10f;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private boolean mHighlightEnabled = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public void setLabel(String label) {
        mLabel = label;
    }

    /** The entries under the older name. */
    public List<T> getValues() {
        return mEntries;
    }

    public void setValues(List<T> values) {
        mEntries = values == null ? new ArrayList<>() : values;
    }

    public void setEntries(List<T> entries) {
        setValues(entries);
    }

    public boolean addEntry(T e) {
        return mEntries.add(e);
    }

    public void clear() {
        mEntries.clear();
    }

    @Override
    public int getColor(int index) {
        if (mColors == null || mColors.isEmpty()) {
            return mColor;
        }
        return mColors.get(index % mColors.size());
    }

    public List<Integer> getColors() {
        List<Integer> out = new ArrayList<>();
        if (mColors == null) {
            out.add(mColor);
        } else {
            out.addAll(mColors);
        }
        return out;
    }

    /**
     * Copies the list, and getColors hands back a copy too, whereas MPAndroidChart keeps and
     * returns the very list it is given.
     */
    public void setColors(List<Integer> colors) {
        mColors = colors == null ? null : new ArrayList<>(colors);
        if (mColors != null && !mColors.isEmpty()) {
            mColor = mColors.get(0);
        }
    }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int c : colors) {
            list.add(c);
        }
        setColors(list);
    }

    /**
     * Gives null until a formatter is set, where MPAndroidChart falls back to its default
     * formatter; PieChartRenderer prints String.valueOf for null.
     */
    @Override
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    /**
     * Keeps the size in dp, default 10, and the renderers scale it by density; MPAndroidChart
     * converts it to pixels here and defaults to 17.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return mDrawIcons;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }
}
