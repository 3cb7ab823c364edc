/*
 * Close-button listener for LocalThemeActivity's try dialog; pressing it dismisses the dialog and
 * does nothing more.
 */
package com.landeza.emojikeyboard.activity;

import android.content.DialogInterface;

class LocalThemeDialogDismissListener
  implements DialogInterface.OnClickListener
{
  final LocalThemeActivity activity;
  
  LocalThemeDialogDismissListener(LocalThemeActivity localThemeActivity)
  {
    this.activity = localThemeActivity;
  }
  
  public void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
  }
}
