package com.landeza.emojikeyboard.activity;

import java.util.TimerTask;

class NavigationSwitchTask
  extends TimerTask
{
  final NavigationActivity activity;
  
  NavigationSwitchTask(NavigationActivity navigationActivity)
  {
    this.activity = navigationActivity;
  }
  
  /**
   * Runs on the Timer thread; hands off to the handler.
   */
  public void run()
  {
    activity.handler.sendEmptyMessage(100);
  }
}
