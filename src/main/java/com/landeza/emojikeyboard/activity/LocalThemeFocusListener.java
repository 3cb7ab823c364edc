/*
 * Focus listener for the try dialog's text field in LocalThemeActivity. It reads activity.dialog,
 * so it is only attached after showTryKeyboardDialog has created that dialog.
 */
package com.landeza.emojikeyboard.activity;

import android.view.View;
import android.view.WindowManager;

class LocalThemeFocusListener
  implements View.OnFocusChangeListener
{
  final LocalThemeActivity activity;
  
  LocalThemeFocusListener(LocalThemeActivity localThemeActivity)
  {
    this.activity = localThemeActivity;
  }
  
  /**
   * The soft keyboard is forced visible on any focus change.
   */
  public void onFocusChange(View view, boolean hasFocus)
  {
    activity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }
}
