/*
 * Focus listener for the try dialog's text field in NavigationActivity. It reads activity.dialog,
 * so it is only attached after showTryKeyboardDialog has created that dialog.
 */
package com.landeza.emojikeyboard.activity;

import android.view.View;
import android.view.WindowManager;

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
    // The soft keyboard is forced visible on any focus change.
    activity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }
}
