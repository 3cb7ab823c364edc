/*
 * Handler bound to SetupMainActivity's main thread. Its handleMessage acts on no message codes;
 * the activity uses it to post a delayed Runnable.
 */
package com.landeza.emojikeyboard.activity;

import android.os.Handler;
import android.os.Message;

class SetupMainHandler
  extends Handler
{
  final SetupMainActivity activity;
  
  SetupMainHandler(SetupMainActivity setupMainActivity)
  {
    this.activity = setupMainActivity;
  }
  
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what) {}
  }
}
