package com.landeza.emojikeyboard.activity;

import android.view.View;

class LocalThemeFocusListener
  implements View.OnFocusChangeListener
{
  final LocalThemeActivity activity;
  
  LocalThemeFocusListener(LocalThemeActivity localThemeActivity)
  {
    this.activity = localThemeActivity;
  }
  
  /**
   * 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, set on any focus change.
   */
  public void onFocusChange(View view, boolean hasFocus)
  {
    activity.dialog.getWindow().setSoftInputMode(5);
  }
}
