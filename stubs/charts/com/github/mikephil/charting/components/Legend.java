package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's Legend (com.github.mikephil.charting, 2.1.x form). The callers
 * only switch it off; the stand-in charts draw no legend.
 */
public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
