/*
 * A preference screen built from the debug preferences resource; FragmentValidator lets the
 * settings activities open it.
 */
package com.landeza.emojikeyboard.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.landeza.emojikeyboard.R;

@SuppressWarnings("deprecation")
public final class DebugSettings extends PreferenceFragment {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		addPreferencesFromResource(R.xml.prefs_for_debug);
	}
}
