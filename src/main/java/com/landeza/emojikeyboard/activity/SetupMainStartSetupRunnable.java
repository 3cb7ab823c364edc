/*
 * Posted by SetupMainActivity half a second after creation when this keyboard is not yet both
 * enabled and selected; when run, it opens the SetupDialogActivity prompt.
 */
package com.landeza.emojikeyboard.activity;

import android.content.Intent;

class SetupMainStartSetupRunnable
  implements Runnable
{
  final SetupMainActivity activity;
  
  SetupMainStartSetupRunnable(SetupMainActivity setupMainActivity)
  {
    this.activity = setupMainActivity;
  }
  
  public void run()
  {
    Intent intent = new Intent(activity, SetupDialogActivity.class);
    activity.startActivity(intent);
  }
}
