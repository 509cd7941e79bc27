/*
 * Measures every row a ListView's adapter produces and fixes the list's height to their sum.
 */
package com.talteto.lolatino.utilerias;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * View helpers.
 */
public class Utilerias {

    /**
     * Gives a ListView the height of all its rows and dividers, so that it shows every row when it
     * sits inside another scrolling view. Call it after setAdapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Once the list has a width, rows are measured no wider than it, so wrapping text adds
        // height. Before layout the width is 0, so rows are measured at their natural width and
        // may come out shorter.
        int anchoSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int altoTotal = 0;
        View fila = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Reuses the previous row as convertView. Its height is added before the next call
            // replaces its content.
            fila = adapter.getView(i, fila, listView);
            // Rows without layout params get MATCH_PARENT width and WRAP_CONTENT height before
            // being measured.
            if (fila.getLayoutParams() == null) {
                fila.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            fila.measure(anchoSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            altoTotal += fila.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, three rows of 100 px, a 2 px divider and 8
        // px padding on top and bottom give 300 + 2·2 + 16 = 320. Math.max keeps an empty adapter
        // from subtracting a divider.
        params.height = altoTotal + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
