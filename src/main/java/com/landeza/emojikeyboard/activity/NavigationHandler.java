/*
 * Runs on the main thread and applies the fragment switch that NavigationSwitchTask requests from
 * its timer thread: message 100 replaces the fragment container with the activity's current
 * fragment.
 */
package com.landeza.emojikeyboard.activity;

import android.os.Handler;
import android.os.Message;

import com.landeza.emojikeyboard.R;

class NavigationHandler
  extends Handler
{
  final NavigationActivity activity;
  
  NavigationHandler(NavigationActivity navigationActivity)
  {
    this.activity = navigationActivity;
  }
  
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    // show the selected fragment
    case 100: 
      // Nothing is committed while no fragment has been chosen.
      if (activity.fragment != null) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, activity.fragment).commit();
      }
      break;
    default: 
      break;
    }
  }
}
