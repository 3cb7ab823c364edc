package com.landeza.emojikeyboard.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the main screen's theme tabs.
 */
public class ThemeViewPager extends ViewPager {

  public ThemeViewPager(Context context) {
    super(context);
  }

  public ThemeViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
