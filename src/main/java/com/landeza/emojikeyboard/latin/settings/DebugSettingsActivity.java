/*
 * Hosts a preference screen that always opens the DebugSettings fragment directly, with no header
 * list, and titles it with the debug settings string; fragment names it is asked to show are
 * checked by FragmentValidator.
 */
package com.landeza.emojikeyboard.latin.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.latin.utils.FragmentValidator;

@SuppressWarnings("deprecation")
public final class DebugSettingsActivity extends PreferenceActivity {
	@SuppressWarnings("hiding")
	private static final String debugFragmentName = DebugSettings.class
			.getName();

	/**
	 * Each time getIntent is read, this forces the DebugSettings fragment and suppresses headers,
	 * whatever the launching intent held.
	 */
	@Override
	public Intent getIntent() {
		final Intent intent = super.getIntent();
		intent.putExtra(EXTRA_SHOW_FRAGMENT, debugFragmentName);
		intent.putExtra(EXTRA_NO_HEADERS, true);
		return intent;
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setTitle(R.string.settings_category_debug);
	}

	/**
	 * PreferenceActivity consults this before instantiating a fragment named by the intent.
	 */
	@Override
	public boolean isValidFragment(String fragmentName) {
		return FragmentValidator.isValidFragment(fragmentName);
	}
}
