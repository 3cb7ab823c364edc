/*
 * Builds each settings activity with Robolectric and checks which preference fragment it shows and
 * what that fragment holds. shown idles the main looper so that pending fragment transactions run,
 * then returns the first added fragment of the wanted type or fails. assertKeyboardPreferences
 * fixes the sound names and emoji style values in order, and checks that the sound and vibration
 * switches exist. The last test checks that SettingsActivity refuses a fragment class it does not
 * admit.
 */
package com.landeza.emojikeyboard.latin.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * assertArrayEquals compares position by position, so reordering the sound entry values breaks
     * the check even if the names are the same.
     */
    private static final String[] SOUNDS = {"Sound Off", "Default", "Tick", "TickW", "Auto", "Typewriter",
            "Gun", "Cup", "Piano", "Horse", "Cannon", "Telegram", "Beep", "Drums", "Bicycle", "Cock", "Dog", "Snooker"};

    private static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            // The fragment has to be added, not just listed by the manager.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void assertKeyboardPreferences(PreferenceFragment fragment) {
        ListPreference sound = (ListPreference) fragment.findPreference("pref_key_sound_name");
        assertArrayEquals(SOUNDS, sound.getEntryValues());
        // The casts also check the type: a preference under either key that is not two-state
        // throws ClassCastException.
        assertNotNull((TwoStatePreference) fragment.findPreference("sound_on"));
        assertNotNull((TwoStatePreference) fragment.findPreference("vibrate_on"));
        ListPreference style = (ListPreference) fragment.findPreference("kbd_emoji_style");
        assertArrayEquals(new CharSequence[] {"0", "1", "2"}, style.getEntryValues());
    }

    @Test
    public void settingActivityShowsKeyboardPreferencesUnderToolbar() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.toolbar));
        SettingsFragment fragment = shown(activity, SettingsFragment.class);
        // The fragment sits in setting_container, the container under the toolbar found above.
        assertEquals(R.id.setting_container, fragment.getId());
        assertKeyboardPreferences(fragment);
    }

    @Test
    public void imeSettingsShowPreferencesAndDropBannerThatLoadsNothing() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertKeyboardPreferences(shown(activity, SettingsFragment.class));
        // The stand-in loads nothing, so AdLoadListener takes the banner off the content view.
        assertNull(activity.adView.getParent().getParent());
    }

    @Test
    public void debugSettingsActivityShowsDebugSettings() {
        DebugSettingsActivity activity = Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
        // Passes as long as a DebugSettings fragment is added once the looper idles; shown throws
        // otherwise.
        shown(activity, DebugSettings.class);
    }

    @Test
    public void onlySettingsFragmentsAreAdmitted() {
        // Asks PreferenceActivity, through EXTRA_SHOW_FRAGMENT, to open the plain Fragment class
        // by name.
        Intent intent = new Intent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, Fragment.class.getName());
        try {
            Robolectric.buildActivity(SettingsActivity.class, intent).setup();
            // Reached only if setup went through, which fails the test. The expected path is an
            // IllegalArgumentException whose message names the refused class.
            throw new AssertionError("foreign fragment opened");
        } catch (IllegalArgumentException expected) {
            assertEquals(true, expected.getMessage().contains(Fragment.class.getName()));
        }
    }
}
