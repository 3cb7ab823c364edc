/*
 * One-shot timer task that hands the fragment switch back to the main thread by sending message
 * 100 through NavigationActivity's handler, then cancels its own Timer.
 */
package com.landeza.emojikeyboard.activity;

import java.util.Timer;
import java.util.TimerTask;

class NavigationSwitchTask
  extends TimerTask
{
  final NavigationActivity activity;
  final Timer timer;
  
  NavigationSwitchTask(NavigationActivity navigationActivity, Timer timer)
  {
    this.activity = navigationActivity;
    this.timer = timer;
  }
  
  public void run()
  {
    activity.handler.sendEmptyMessage(100);
    // The timer's only task has run: its thread ends.
    timer.cancel();
  }
}
