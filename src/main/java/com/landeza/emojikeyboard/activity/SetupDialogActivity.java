/*
 * Dialog-style screen that walks the user through turning this keyboard on: first enabling it in
 * the system input method settings, then choosing it in the input method picker. Each time the
 * window gains or loses focus, such as when the user returns from settings or the picker closes,
 * it rechecks both states through SetupActivity. It then enables only the button for the next
 * step, and it finishes itself once both steps are done. Back is swallowed, so before setup is
 * complete the close button is the only way out.
 */
package com.landeza.emojikeyboard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.latin.setup.SetupActivity;

public class SetupDialogActivity
  extends Activity
  implements View.OnClickListener
{
  private InputMethodManager inputMethodManager;
  /**
   * Both flags only ever go from false to true; a later check that fails does not clear them.
   */
  private boolean imeEnabled = false;
  private boolean imeSelected = false;
  private Button enableButton;
  private Button selectButton;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // It has to come before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_setup_dialog);
    this.inputMethodManager = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
    this.enableButton = ((Button)findViewById(R.id.enable_button));
    this.selectButton = ((Button)findViewById(R.id.select_button));
    this.enableButton.setOnClickListener(this);
    this.selectButton.setOnClickListener(this);
    findViewById(R.id.close_button).setOnClickListener(this);
  }
  
  /**
   * For example, if the keyboard is enabled but not current, Enable is disabled and Select is
   * enabled; if it is enabled and current, the screen finishes.
   */
  private void refreshSetupState()
  {
    if (SetupActivity.isThisImeEnabled(this, this.inputMethodManager)) {
      this.imeEnabled = true;
    }
    if (SetupActivity.isThisImeCurrent(this, this.inputMethodManager)) {
      this.imeSelected = true;
    }
    if (!this.imeEnabled)
    {
      this.enableButton.setEnabled(true);
      this.selectButton.setEnabled(false);
      return;
    }
    if (!this.imeSelected)
    {
      this.enableButton.setEnabled(false);
      this.selectButton.setEnabled(true);
      return;
    }
    this.enableButton.setEnabled(false);
    this.selectButton.setEnabled(false);
    finish();
  }
  
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.enable_button: 
      openImeSettings();
      break;
    case R.id.select_button: 
      showImePicker();
      break;
    case R.id.close_button: 
      finish();
      break;
    default: 
      break;
    }
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled;
    switch (keyCode)
    {
    // the back key is swallowed
    case KeyEvent.KEYCODE_BACK: 
      handled = true;
      break;
    default: 
      handled = super.onKeyDown(keyCode, event);
      break;
    }
    return handled;
  }
  
  private void openImeSettings()
  {
    Intent intent = new Intent();
    // This action string is the value of Settings.ACTION_INPUT_METHOD_SETTINGS, which opens the
    // system list of input methods.
    intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
    intent.addCategory("android.intent.category.DEFAULT");
    startActivity(intent);
  }
  
  private void showImePicker()
  {
    this.inputMethodManager.showInputMethodPicker();
  }
  
  /**
   * This runs on focus loss as well as focus gain, so the state is also refreshed when the picker
   * dialog opens over this window.
   */
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    refreshSetupState();
  }
}
