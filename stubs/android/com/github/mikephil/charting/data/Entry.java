// Replacement for MPAndroidChart's data point (x, y), with the app's "empty value" flag.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private boolean emptyValue;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isEmptyValue() {
        return emptyValue;
    }

    public void setEmptyValue(boolean emptyValue) {
        this.emptyValue = emptyValue;
    }
}
