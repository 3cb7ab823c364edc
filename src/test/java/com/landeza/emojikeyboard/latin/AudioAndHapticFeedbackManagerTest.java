/*
 * Checks, under Robolectric, which raw sound resources the shared feedback manager plays for the
 * sound name stored in the default preferences. Each test writes the name, initializes the
 * singleton with the application, gives it settings built from the same preferences and then
 * presses keys. The played resources are read back through the shadow of the manager's private
 * SoundPool, and tearDown calls release after each test.
 */
package com.landeza.emojikeyboard.latin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.latin.settings.SettingsValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioAndHapticFeedbackManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final AudioAndHapticFeedbackManager manager = AudioAndHapticFeedbackManager.getInstance();

    @After
    public void tearDown() {
        AudioAndHapticFeedbackManager.release();
    }

    /**
     * Read anew at each call rather than kept, so each check looks at whatever pool the manager
     * holds at that moment.
     */
    private SoundPool pool() {
        return ReflectionHelpers.getField(manager, "soundPool");
    }

    @Test
    public void fullSetPlaysOneSoundPerKeyKind() {
        prefs.edit().putString("pref_key_sound_name", "Gun").commit();
        AudioAndHapticFeedbackManager.init(app);
        manager.setSettings(new SettingsValues(prefs));
        // The delete code -5 goes through onKeyPress, not playKeySound, and is still expected to
        // play the delete sound.
        manager.onKeyPress(-5, null);
        manager.playKeySound(' ');
        manager.playKeySound('a');
        assertTrue(shadowOf(pool()).wasResourcePlayed(R.raw.gun_delete));
        assertTrue(shadowOf(pool()).wasResourcePlayed(R.raw.gun_space));
        assertTrue(shadowOf(pool()).wasResourcePlayed(R.raw.gun_other));
        // Enter was never pressed, so its file stays unplayed: each key kind plays only its own
        // sound.
        assertFalse(shadowOf(pool()).wasResourcePlayed(R.raw.gun_enter));
    }

    @Test
    public void singleFileServesEveryKeyAndOffOrDefaultPlayNone() {
        prefs.edit().putString("pref_key_sound_name", "Tick").commit();
        AudioAndHapticFeedbackManager.init(app);
        manager.setSettings(new SettingsValues(prefs));
        manager.playKeySound('\n');
        assertTrue(shadowOf(pool()).wasResourcePlayed(R.raw.tick));

        // A change of the chosen name reloads the sounds at once.
        prefs.edit().putString("pref_key_sound_name", "Sound Off").commit();
        // Clearing the record makes the later assertFalse checks speak only of presses made after
        // the switch.
        shadowOf(pool()).clearPlayed();
        manager.playKeySound('a');
        assertFalse(shadowOf(pool()).wasResourcePlayed(R.raw.tick));
        // Sound Off stays off when the keyboard's next start reapplies the settings.
        manager.setSettings(new SettingsValues(prefs));
        manager.playKeySound('a');
        assertFalse(shadowOf(pool()).wasResourcePlayed(R.raw.tick));

        // Default plays no tick either, and without setSettings being called again.
        prefs.edit().putString("pref_key_sound_name", "Default").commit();
        manager.playKeySound('a');
        assertFalse(shadowOf(pool()).wasResourcePlayed(R.raw.tick));
    }
}
