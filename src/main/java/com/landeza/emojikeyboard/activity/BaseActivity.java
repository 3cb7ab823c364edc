/*
 * Base screen for the app's activities: on API 19 and 20 it makes the status bar translucent and
 * paints a tint drawable behind it, and every setContentView call also wires the layout's toolbar
 * in as the support action bar with an up arrow. Subclasses must call setContentView before
 * setToolbarTitle, because the title goes onto the toolbar field that setupToolbar fills. The up
 * arrow finishes the screen, and onResume and onPause pass each session to MobclickAgent and
 * Adjust.
 */
package com.landeza.emojikeyboard.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.util.Logger;
import com.landeza.emojikeyboard.widgets.SystemBarTint;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity
  extends AppCompatActivity
{
  /**
   * Set by setupToolbar from R.id.toolbar; it stays null when the layout has no view with that id.
   */
  private Toolbar toolbar;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Logger.log("BaseActivity", "BaseActivity:onCreate");
    // API 19/20: translucent status bar with a tinted background
    if ((Build.VERSION.SDK_INT == 19) || (Build.VERSION.SDK_INT == 20))
    {
      setTranslucentStatus(true);
      SystemBarTint systemBarTint = new SystemBarTint(this);
      systemBarTint.setStatusBarTintEnabled(true);
      systemBarTint.setStatusBarTintDrawable(getResources().getDrawable(R.drawable.status_bar_tint));
    }
  }
  
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Because setContentView(int) is overridden, any subclass gets its toolbar set up without
    // calling setupToolbar itself.
    setupToolbar();
  }
  
  protected void setupToolbar()
  {
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    if (this.toolbar != null)
    {
      setToolbarTitle(R.string.title_main);
      setSupportActionBar(this.toolbar);
    }
    // Checked for null because an action bar exists only if a toolbar was installed just above or
    // the window's theme supplies one.
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }
  
  protected void setToolbarTitle(int titleResId)
  {
    this.toolbar.setTitle(titleResId);
  }
  
  private void setTranslucentStatus(boolean enabled)
  {
    Window window = getWindow();
    // The flag is set or cleared on the current window attributes, which are then written back
    // with setAttributes, so all other flags keep their values.
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    if (enabled) {
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    } else {
      layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }
    window.setAttributes(layoutParams);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The up arrow closes the screen, and the event still goes on to super.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
  
  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
    Adjust.onResume();
  }
  
  protected void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
    Adjust.onPause();
  }
}
