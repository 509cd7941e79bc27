/*
 * A horizontally scrolling tab strip tied to a ViewPager. setCustomTabView and setDistributeEvenly
 * only store settings that setViewPager reads while it builds the tabs, so they take effect only
 * if called before it. setViewPager creates one tab view per adapter page, makes each tab's click
 * select its page, and registers a page listener that calls seleccionarTab. seleccionarTab shares
 * state with the inner TabStrip through its seleccionado field, which onDraw reads to draw the
 * underline, and it scrolls the strip so the chosen tab sits near the middle.
 */
package com.talteto.lolatino.controles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talteto.lolatino.R;

/**
 * Tab strip over a ViewPager: one tab per page, titled by the adapter's getPageTitle. Tapping a
 * tab selects its page, and the tab of the current page is marked and underlined.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The only direct child of this scroll view, since a HorizontalScrollView holds a single
     * child; every tab is added to it, not to this view.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With fill viewport on, a strip narrower than the screen is stretched to full width,
        // which gives weighted tabs a width to share.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each tab is inflated from layoutResId, and its title goes to the TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * With true every tab gets the same share of the width.
     */
    public void setDistributeEvenly(boolean prDistributeEvenly) {
        distributeEvenly = prDistributeEvenly;
    }

    /**
     * Builds the tabs from the pager's adapter, so the adapter must be set before this call.
     */
    public void setViewPager(ViewPager prViewPager) {
        // Old tabs are removed first, so calling this again rebuilds the row instead of appending
        // a second set.
        tabStrip.removeAllViews();
        viewPager = prViewPager;
        // With no pager or no adapter the strip is left empty and no page listener is added.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                seleccionarTab(position);
            }
        });

        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitulo;
            // A zero id is the field's default, meaning setCustomTabView was never called; then a
            // plain centered TextView with 12dp padding on each side is the tab.
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                tabTitulo = (TextView) tabView.findViewById(tabViewTextViewId);
            } else {
                tabTitulo = new TextView(getContext());
                tabTitulo.setGravity(Gravity.CENTER);
                int padding = (int) dp(12);
                tabTitulo.setPadding(padding, padding, padding, padding);
                tabView = tabTitulo;
            }
            // If the custom layout has no view with tabViewTextViewId, the lookup gives null; the
            // tab is still added and clickable, just without a title.
            if (tabTitulo != null) {
                tabTitulo.setText(adapter.getPageTitle(i));
            }

            // Width 0 with weight 1 splits the strip evenly: five tabs on a 1000px strip get 200px
            // each; otherwise each tab wraps its own content.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A final copy of the loop index, because the anonymous click listener can only
            // capture a final local.
            final int posicion = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(posicion);
                }
            });
            tabStrip.addView(tabView, params);
        }
        // The page listener fires only on later changes, so the starting page is marked here.
        seleccionarTab(viewPager.getCurrentItem());
    }

    private void seleccionarTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // The selected state lets a selector in the tab layout restyle the current tab.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // onDraw reads this index to place the underline, and invalidate makes it redraw now.
        tabStrip.seleccionado = position;
        tabStrip.invalidate();
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centers the tab: with a 1080px view and a 240px tab whose left edge is at 1200, the
            // target is 1200 - (1080 - 240) / 2 = 780; the scroll view keeps the target within its
            // scroll range, so a negative one for the first tabs ends at 0.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * Converts dp to pixels with the screen density, for example 12dp becomes 24px at density 2.0.
     */
    private float dp(int valor) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valor, getResources().getDisplayMetrics());
    }

    /**
     * Row of tabs that draws a bar under the selected one.
     */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private int seleccionado;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default, so without this the underline would never be
            // painted.
            setWillNotDraw(false);
            paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getChildAt gives null for an index with no tab, such as before any tab is built, and
            // then nothing is drawn.
            View tab = getChildAt(seleccionado);
            if (tab != null) {
                // The bar is 3dp high, sits at the strip's bottom edge and spans the selected tab
                // from its left edge to its right edge.
                canvas.drawRect(tab.getLeft(), getHeight() - dp(3), tab.getRight(), getHeight(), paint);
            }
        }
    }
}
