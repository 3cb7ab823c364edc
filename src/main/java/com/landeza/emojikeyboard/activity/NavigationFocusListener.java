package com.landeza.emojikeyboard.activity;

import android.view.View;

class NavigationFocusListener
  implements View.OnFocusChangeListener
{
  final NavigationActivity activity;
  
  NavigationFocusListener(NavigationActivity navigationActivity)
  {
    this.activity = navigationActivity;
  }
  
  public void onFocusChange(View view, boolean hasFocus)
  {
    // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, set on any focus change.
    activity.dialog.getWindow().setSoftInputMode(5);
  }
}
