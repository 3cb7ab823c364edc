/*
 * Opens a single settings screen with no headers, may show a rating dialog on creation, and
 * overlays a bottom banner ad on the content view. onPostCreate builds the AdView that onPause,
 * onResume and onDestroy then use. The dialog opened in onCreate is dismissed in onStop.
 */
package com.landeza.emojikeyboard.latin.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landeza.emojikeyboard.BasePreferenceActivity;
import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.RatingHelper;
import com.landeza.emojikeyboard.latin.utils.FragmentValidator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation")
public final class SettingsActivity extends BasePreferenceActivity {

	@SuppressWarnings("hiding")
	private static final String settingsFragmentName = SettingsFragment.class
			.getName();

	/**
	 * Assigned in onPostCreate; the pause, resume and destroy calls below assume it is already
	 * set.
	 */
	AdView adView;

	/**
	 * Set only when RatingHelper asks for a rating; otherwise it stays null, which onStop checks
	 * for.
	 */
	private Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (RatingHelper.shouldShowRating()) {
			dialog = RatingHelper.showRatingDialog(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// onPostCreate runs after the content view is set, so the overlay can be attached to it
		// here.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.block_mobile_settings));
		adView.setAdSize(AdSize.SMART_BANNER);
		ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView()
				.findViewById(android.R.id.content);
		// A full-size frame added on top of the existing content, so the banner floats over the
		// list rather than resizing it.
		FrameLayout frameLayout = new FrameLayout(this);
		ViewGroup.LayoutParams mainParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		frameLayout.setLayoutParams(mainParams);

		// Ad banner pinned to the bottom centre of the content view
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		frameLayout.addView(adView, params);

		if (viewGroup instanceof ViewGroup) {

			viewGroup.addView(frameLayout);

		}

		// The listener is attached before loadAd so no load result is missed.
		adView.setAdListener(new AdLoadListener(this, viewGroup));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	@Override
	public void onPause() {
		// The ad is paused and destroyed before the super calls, and resumed after super.onResume.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public Intent getIntent() {
		final Intent intent = super.getIntent();
		// A fragment already named by the caller is kept; SettingsFragment is only a fallback when
		// the extra is absent, while headers are always suppressed.
		final String fragment = intent.getStringExtra(EXTRA_SHOW_FRAGMENT);
		if (fragment == null) {
			intent.putExtra(EXTRA_SHOW_FRAGMENT, settingsFragmentName);
		}
		intent.putExtra(EXTRA_NO_HEADERS, true);
		return intent;
	}

	@Override
	public boolean isValidFragment(String fragmentName) {
		return FragmentValidator.isValidFragment(fragmentName);
	}

}
