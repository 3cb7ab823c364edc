/*
 * Keeps a fixed set of fully qualified class names. isValidFragment accepts only an exact name
 * from that set and refuses every other name.
 */
package com.landeza.emojikeyboard.latin.utils;

import com.landeza.emojikeyboard.latin.settings.DebugSettings;
import com.landeza.emojikeyboard.latin.settings.SettingsFragment;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The fragments that the settings activities may open from an intent.
 */
public final class FragmentValidator {
	/**
	 * Names come from getName, so they follow the classes if they are renamed.
	 */
	private static final HashSet<String> sLegalFragments = new HashSet<String>(Arrays.asList(
			SettingsFragment.class.getName(), DebugSettings.class.getName()));

	private FragmentValidator() {
	}

	public static boolean isValidFragment(String fragmentName) {
		return sLegalFragments.contains(fragmentName);
	}
}
