/*
 * Hosts one of two content screens, wallpaper or personalize, chosen by the "FragmentType" string
 * extra of the starting intent or of a later intent delivered to onNewIntent. The choice builds a
 * fragment and stores it in the shared fragment field. A Timer thread then posts message 100 to
 * NavigationHandler, which replaces the container's content on the main thread. The screen also
 * has the same try-keyboard button and dialog as the local themes screen, and it lets a wallpaper
 * fragment consume the back key first.
 */
package com.landeza.emojikeyboard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.personalize.PersonalizeFragment;
import com.landeza.emojikeyboard.cool.wallpaper.WallpaperFragment;
import com.landeza.emojikeyboard.util.Logger;

import java.util.Timer;

public class NavigationActivity
  extends BaseActivity
{
  /**
   * Written by selectItem and by onKeyDown, and read by NavigationHandler when it commits;
   * whatever it holds at commit time is what gets shown.
   */
  Fragment fragment;
  /**
   * Created while the activity is being constructed on the main thread, so its messages are
   * handled there.
   */
  Handler handler = new NavigationHandler(this);
  Context context;
  AlertDialog dialog;
  private EditText editText;
  private Button tryKeyboardButton;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_navigation);
    this.context = this;
    // With no extra, the container stays empty and the toolbar keeps the default title that
    // setupToolbar gave it.
    String fragmentType = getIntent().getStringExtra("FragmentType");
    Logger.log("NavigationActivity", "fragment = " + fragmentType);
    if (fragmentType != null) {
      showFragment(fragmentType);
    }
    this.tryKeyboardButton = ((Button)findViewById(R.id.try_keyboard));
    this.tryKeyboardButton.setOnClickListener(new NavigationClickListener(this));
  }
  
  final void showTryKeyboardDialog()
  {
    View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_local_theme_play, null);
    this.editText = ((EditText)view.findViewById(R.id.try_edit_text));
    this.dialog = new AlertDialog.Builder(this).setNegativeButton(getString(R.string.close), new NavigationDialogDismissListener(this)).create();
    this.dialog.setView(view);
    this.dialog.setCanceledOnTouchOutside(false);
    this.dialog.show();
    this.editText.setOnFocusChangeListener(new NavigationFocusListener(this));
    this.editText.requestFocus();
  }
  
  protected void onNewIntent(Intent intent)
  {
    if (intent != null)
    {
      String fragmentType = intent.getStringExtra("FragmentType");
      Logger.log("NavigationActivity", "onNewIntent, stringExtra = " + fragmentType);
      // An empty string is ignored as well as null; any other unknown value reaches the default
      // branch of showFragment and changes nothing.
      if ((fragmentType != null) && (!TextUtils.isEmpty(fragmentType))) {
        showFragment(fragmentType);
      }
      super.onNewIntent(intent);
    }
  }
  
  private void showFragment(String fragmentType)
  {
    // For example, "FragmentWallpaper" sets the wallpaper title and selects position 1, while
    // "FragmentPersonalize" selects position 3; only these two strings have any effect.
    switch (fragmentType)
    {
    case "FragmentWallpaper": 
      setToolbarTitle(R.string.title_wallpaper);
      selectItem(1);
      break;
    case "FragmentPersonalize": 
      setToolbarTitle(R.string.title_personalize);
      selectItem(3);
      break;
    default: 
      break;
    }
  }
  
  /**
   * Positions 1 and 3 are the only ones that build a fragment. Any other value leaves the
   * previously held fragment in place, yet a switch is still scheduled with it.
   */
  private void selectItem(int position)
  {
    Logger.log("NavigationActivity", "selectItem, position = " + position);
    switch (position)
    {
    case 1: 
      this.fragment = new WallpaperFragment();
      setToolbarTitle(R.string.title_wallpaper);
      break;
    case 3: 
      this.fragment = new PersonalizeFragment();
      break;
    default: 
      break;
    }
    // The swap runs 300 ms later: a Timer thread posts message 100 and ends, and the handler
    // commits the transaction.
    scheduleFragmentSwitch(300);
  }
  
  private void scheduleFragmentSwitch(int delayMillis)
  {
    // Each switch creates a new Timer, and with it a new thread; the task cancels the Timer once
    // it has fired.
    Timer timer = new Timer();
    timer.schedule(new NavigationSwitchTask(this, timer), delayMillis);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // The field is refreshed from the container, so the check looks at the fragment now on
      // screen rather than the last one built.
      this.fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      // Back is consumed only when the wallpaper fragment says it can handle it and then reports
      // that it did; in every other case the default back handling runs.
      if ((this.fragment instanceof WallpaperFragment) && (((WallpaperFragment)this.fragment).canHandleBack())
          && (((WallpaperFragment)this.fragment).handleBack())) {
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
