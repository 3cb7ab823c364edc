package com.landeza.emojikeyboard.activity;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.landeza.emojikeyboard.RatingHelper;
import com.landeza.emojikeyboard.latin.settings.SettingsFragment;

public class SettingActivity
  extends BaseActivity
{
  private Dialog ratingDialog = null;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903067);
    setToolbarTitle(2131231079);
    // Kept so onStop can dismiss it; stays null when no rating dialog is shown.
    if (RatingHelper.shouldShowRating()) {
      this.ratingDialog = RatingHelper.showRatingDialog(this);
    }
    // Uses the platform fragment manager, not the support one.
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.replace(2131689676, new SettingsFragment());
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
