/*
 * Click handler for the try-keyboard button of NavigationActivity: when SetupActivity reports that
 * this keyboard is not the current input method, it starts SetupDialogActivity; otherwise it opens
 * the activity's try dialog.
 */
package com.landeza.emojikeyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.landeza.emojikeyboard.latin.setup.SetupActivity;

class NavigationClickListener
  implements View.OnClickListener
{
  final NavigationActivity activity;
  
  NavigationClickListener(NavigationActivity navigationActivity)
  {
    this.activity = navigationActivity;
  }
  
  public void onClick(View view)
  {
    if (!SetupActivity.isThisImeCurrent(activity.context, (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)))
    {
      Intent intent = new Intent(activity.context, SetupDialogActivity.class);
      activity.startActivity(intent);
    }
    else
    {
      activity.showTryKeyboardDialog();
    }
  }
}
