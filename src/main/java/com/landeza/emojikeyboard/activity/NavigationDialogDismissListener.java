/*
 * Close-button listener for NavigationActivity's try dialog; pressing it dismisses the dialog and
 * does nothing more.
 */
package com.landeza.emojikeyboard.activity;

import android.content.DialogInterface;

class NavigationDialogDismissListener
  implements DialogInterface.OnClickListener
{
  final NavigationActivity activity;
  
  NavigationDialogDismissListener(NavigationActivity navigationActivity)
  {
    this.activity = navigationActivity;
  }
  
  public void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
  }
}
