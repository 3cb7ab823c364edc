package com.landeza.emojikeyboard.latin.settings;

import android.content.SharedPreferences;

/**
 * The key feedback settings, read once from the preferences the settings screens write.
 */
public final class SettingsValues {
    public static final String PREF_SOUND_ON = "sound_on";
    public static final String PREF_VIBRATE_ON = "vibrate_on";

    public final boolean keypressSoundEnabled;
    /** Negative: the system's own volume (or 0.5 for the app's sounds). */
    public final float keypressSoundVolume;
    public final boolean hapticFeedbackEnabled;
    /** Negative: the view's keyboard-tap haptic instead of a timed vibration. */
    public final int vibrationDuration;

    public SettingsValues(SharedPreferences prefs) {
        keypressSoundEnabled = prefs.getBoolean(PREF_SOUND_ON, true);
        hapticFeedbackEnabled = prefs.getBoolean(PREF_VIBRATE_ON, true);
        keypressSoundVolume = -1.0f;
        vibrationDuration = -1;
    }
}
