package com.landeza.emojikeyboard.latin.settings;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener of the settings screen: a banner that fails to load is taken off the content
 * view so it leaves no empty strip over the preferences.
 */
final class AdLoadListener extends AdListener {
	final SettingsActivity activity;
	final ViewGroup contentView;

	AdLoadListener(SettingsActivity activity, ViewGroup contentView) {
		this.activity = activity;
		this.contentView = contentView;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (contentView != null) {
			contentView.removeView((View) activity.adView.getParent());
		}
	}
}
