package com.landeza.emojikeyboard.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.landeza.emojikeyboard.R;

/**
 * The keyboard's preferences: key sound, vibration, sound name and emoji style.
 */
@SuppressWarnings("deprecation")
public final class SettingsFragment extends PreferenceFragment {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		addPreferencesFromResource(R.xml.prefs);
	}
}
