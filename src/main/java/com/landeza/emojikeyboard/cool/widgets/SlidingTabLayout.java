/*
 * Keeps a horizontally scrolling row of tab views in step with a ViewPager. setViewPager rebuilds
 * one tab per adapter page from the custom tab layout, so setCustomTabView, setTabTextColor and
 * setDistributeEvenly take effect on tabs only if called before it. It installs its own page
 * listener, which forwards events to the listener given through setOnPageChangeListener. TabStrip
 * holds the selected index, marks the matching child selected and draws the indicator under it.
 */
package com.landeza.emojikeyboard.cool.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of page titles over a ViewPager: a tapped title selects its page, and the selected
 * page's title is marked with an indicator line and scrolled into view.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int tabTextColor;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the strip to the full width when the tabs are narrower than the
        // view.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * setViewPager inflates layoutResId and looks up textViewId inside each tab, so both ids must
     * be set first.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        // Recolours the tabs already built, and tabs created later take tabTextColor.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i).findViewById(tabViewTextViewId)).setTextColor(color);
        }
    }

    /**
     * Only colors[0] is used, as the single indicator colour.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.paint.setColor(colors[0]);
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first so repeated calls do not duplicate them, and a null pager
        // just detaches.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // This replaces any listener set directly on the pager, so outside listeners must go
        // through setOnPageChangeListener.
        viewPager.setOnPageChangeListener(new PageListener());
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            TextView title = (TextView) tabView.findViewById(tabViewTextViewId);
            title.setText(adapter.getPageTitle(i));
            title.setTextColor(tabTextColor);
            if (distributeEvenly) {
                // A zero width with weight 1 gives every tab an equal share of the strip.
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // The index is copied to a final local so the click listener can capture it.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
        // Marks the pager's current page at once, before any page change event arrives.
        tabStrip.select(viewPager.getCurrentItem());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Scrolls to the tab's left edge, so the selected tab moves to the strip's left as far
            // as scrolling allows.
            tabStrip.select(position);
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                smoothScrollTo(tab.getLeft(), 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private static class TabStrip extends LinearLayout {
        final Paint paint = new Paint();
        private int selected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, and this turns it on so the indicator is
            // painted.
            setWillNotDraw(false);
        }

        void select(int position) {
            selected = position;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(selected);
            if (tab != null) {
                // The indicator is 3 dp tall, e.g. 6 px at density 2.0, drawn along the bottom
                // edge under the selected tab.
                int thickness = (int) (3 * getResources().getDisplayMetrics().density);
                canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
            }
        }
    }
}
