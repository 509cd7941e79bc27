package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's XAxis (com.github.mikephil.charting, 2.1.x form). The callers
 * only switch it off; the stand-in LineChart draws no x axis.
 */
public class XAxis {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
