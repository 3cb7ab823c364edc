/*
 * Settings screen: it places SettingsFragment into the setting container through the platform
 * FragmentManager. When RatingHelper says so, it also shows a rating dialog on creation, and that
 * dialog is dismissed whenever the screen stops.
 */
package com.landeza.emojikeyboard.activity;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.RatingHelper;
import com.landeza.emojikeyboard.latin.settings.SettingsFragment;

public class SettingActivity
  extends BaseActivity
{
  /**
   * Stays null unless the rating dialog was shown in onCreate.
   */
  private Dialog ratingDialog = null;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    setToolbarTitle(R.string.title_settings);
    if (RatingHelper.shouldShowRating()) {
      this.ratingDialog = RatingHelper.showRatingDialog(this);
    }
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.replace(R.id.setting_container, new SettingsFragment());
    transaction.commit();
  }
  
  protected void onStop()
  {
    super.onStop();
    if (this.ratingDialog != null) {
      this.ratingDialog.dismiss();
    }
  }
}
