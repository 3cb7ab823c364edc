/*
 * Tab listener for SetupMainActivity: a tapped tab moves the theme pager to the same index and
 * logs which list is now shown, recommended at index 0 or ranking otherwise.
 */
package com.landeza.emojikeyboard.activity;

import android.support.design.widget.TabLayout;

import com.landeza.emojikeyboard.util.Logger;

class SetupMainTabListener
  implements TabLayout.OnTabSelectedListener
{
  final SetupMainActivity activity;
  
  SetupMainTabListener(SetupMainActivity setupMainActivity)
  {
    this.activity = setupMainActivity;
  }
  
  public void onTabSelected(TabLayout.Tab tab)
  {
    activity.viewPager.setCurrentItem(tab.getPosition());
    if (activity.viewPager.getCurrentItem() == 0)
    {
      Logger.log(SetupMainActivity.TAG, "switch to recommend theme");
      return;
    }
    Logger.log(SetupMainActivity.TAG, "switch to ranking theme");
  }
  
  public void onTabUnselected(TabLayout.Tab tab) {}
  
  public void onTabReselected(TabLayout.Tab tab) {}
}
