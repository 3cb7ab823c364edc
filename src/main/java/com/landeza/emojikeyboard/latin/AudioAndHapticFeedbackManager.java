/*
 * Plays a click and gives haptic feedback for each key press through one shared instance. init
 * fetches the audio and vibrator services, listens to the default shared preferences and builds a
 * table from each sound name to the raw resources of its clips, then loads the saved choice. A
 * change to "pref_key_sound_name" loads the new choice, building a fresh SoundPool for any sound
 * other than Sound Off and Default. playKeySound uses the platform key-press effects when no pool
 * exists or Default is chosen, and otherwise plays the pool clip for the key.
 * performHapticFeedback reads the SettingsValues given to setSettings, so setSettings must come
 * before the first key press.
 */
package com.landeza.emojikeyboard.latin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.landeza.emojikeyboard.keyboard.Keyboard;
import com.landeza.emojikeyboard.util.Logger;
import com.landeza.emojikeyboard.latin.settings.SettingsValues;

import java.util.HashMap;

public final class AudioAndHapticFeedbackManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final AudioAndHapticFeedbackManager INSTANCE = new AudioAndHapticFeedbackManager();
    private AudioManager audioManager;
    private Vibrator vibrator;
    private SettingsValues settings;
    /**
     * Set when a sound other than Sound Off or Default is loaded and cleared by release; while it
     * is null, playKeySound falls back to the platform effects.
     */
    private SoundPool soundPool = null;
    private int normalSoundId;
    private int deleteSoundId;
    private int enterSoundId;
    private int spaceSoundId;
    /**
     * Written by loadSound from the chosen name and by setSettings and updateSoundEnabled from
     * shouldPlaySound; whichever ran last decides whether playKeySound makes any sound.
     */
    private boolean soundEnabled;
    private Context context;
    /**
     * Keyed by the exact names in soundNames; loadSound looks up with HashMap.get, which matches
     * case, unlike the equalsIgnoreCase checks made for the first two names.
     */
    private HashMap<String, SoundEffect> sounds = new HashMap<String, SoundEffect>();
    /**
     * Index 0 means no sound and index 1 the platform effects; from index 2 the lower-cased name
     * is the base of its raw resources, for example TickW looks for tickw, tickw_delete,
     * tickw_enter, tickw_space and tickw_other.
     */
    private String[] soundNames = new String[]{"Sound Off", "Default", "Tick", "TickW", "Auto", "Typewriter", "Gun", "Cup", "Piano", "Horse", "Cannon", "Telegram", "Beep", "Drums", "Bicycle", "Cock", "Dog", "Snooker"};
    private SoundEffect currentSound;
    private SharedPreferences sharedPreferences;

    public static AudioAndHapticFeedbackManager getInstance() {
        return INSTANCE;
    }

    private AudioAndHapticFeedbackManager() {
    }

    public static void init(final Context context) {
        INSTANCE.initInternal(context);
    }

    /**
     * Unregistering first stops a later preference change from building a new pool after this one
     * is released; until init runs again, playKeySound uses the platform effects.
     */
    public static void release() {
        INSTANCE.unregisterListener();
        // init loads the chosen sound into a new pool when the keyboard starts again.
        if (null != INSTANCE.soundPool) {
            INSTANCE.soundPool.release();
            INSTANCE.soundPool = null;
        }
    }

    private void unregisterListener() {
        if (null != sharedPreferences) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    private void initInternal(final Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        loadSounds();
        loadSound(sharedPreferences.getString("pref_key_sound_name", ""));
    }

    /**
     * Rebuilds the table on each call; Resources.getIdentifier returns 0 for a missing resource,
     * so a zero id below means that clip is absent.
     */
    private void loadSounds() {
        Resources resources = context.getResources();
        sounds.clear();
        sounds.put(soundNames[0], null);
        // Default gets fixed ids, but loadSound never loads them, since Default plays the platform
        // effects.
        sounds.put(soundNames[1], new SoundEffect(this, soundNames[1], 5, 7, 8, 6));
        if (soundNames.length > 2) {
            String packageName = context.getPackageName();
            for (int i = 2; i < soundNames.length; i++) {
                String soundName = soundNames[i].toLowerCase();
                Logger.log("AudioAndHapticFeedbackManager", "soundName = " + soundName);
                int normal = resources.getIdentifier(soundName, "raw", packageName);
                int delete = resources.getIdentifier(soundName + "_delete", "raw", packageName);
                int enter = resources.getIdentifier(soundName + "_enter", "raw", packageName);
                int space = resources.getIdentifier(soundName + "_space", "raw", packageName);
                int other = resources.getIdentifier(soundName + "_other", "raw", packageName);
                Logger.log("AudioAndHapticFeedbackManager", "normal = " + normal
                        + ", delete = " + delete
                        + ", enter = " + enter
                        + ", space = " + space
                        + ", other = " + other);
                // With only the base clip, one clip serves all four keys; if all four suffixed
                // clips also exist, the next put replaces that entry. For example gun alone gives
                // four equal ids, while gun plus gun_delete, gun_enter, gun_space and gun_other
                // makes gun_other the clip for ordinary keys. A name with neither gets no entry.
                if (normal != 0) {
                    SoundEffect soundEffect = new SoundEffect(this, soundNames[i], normal);
                    sounds.put(soundNames[i], soundEffect);
                }
                if (delete != 0 && enter != 0 && space != 0 && other != 0) {
                    SoundEffect soundEffect = new SoundEffect(this, soundNames[i], other, delete, enter, space);
                    sounds.put(soundNames[i], soundEffect);
                }
            }
        }
    }

    private void loadSound(String soundName) {
        if (null == soundName || TextUtils.isEmpty(soundName)) {
            return;
        }
        // Here soundEnabled follows only the chosen name. setSettings and updateSoundEnabled later
        // overwrite it from settings and ringer mode, keeping Sound Off.
        soundEnabled = true;
        if (soundName.equalsIgnoreCase(soundNames[0])) {
            soundEnabled = false;
        } else if (soundName.equalsIgnoreCase(soundNames[1])) {
            // The default sound uses the system key click effects, nothing to load.
        } else {
            // The old pool is released first so its samples are freed; the four ids are all
            // replaced just below.
            if (null != soundPool) {
                soundPool.release();
                soundPool = null;
            }
            soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
            currentSound = sounds.get(soundName);
            // SoundPool.load works in the background, so keys pressed before loading ends may stay
            // silent.
            normalSoundId = soundPool.load(context, currentSound.normalId, 1);
            deleteSoundId = soundPool.load(context, currentSound.deleteId, 1);
            enterSoundId = soundPool.load(context, currentSound.enterId, 1);
            spaceSoundId = soundPool.load(context, currentSound.spaceId, 1);
        }

    }

    public void onKeyPress(final int primaryCode, final View view) {
        performHapticFeedback(view);
        playKeySound(primaryCode);
    }

    public boolean hasVibrator() {
        return (vibrator != null && vibrator.hasVibrator());
    }

    public void vibrate(long milliseconds) {
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(milliseconds);
    }

    /**
     * True only when settings are set with key sounds on, the ringer is in normal mode and the
     * saved name is not Sound Off; a silent ringer, for example, turns sound off until this is
     * evaluated again.
     */
    private boolean shouldPlaySound() {
        return settings != null && settings.keypressSoundEnabled && audioManager != null
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
                && !soundNames[0].equalsIgnoreCase(sharedPreferences.getString("pref_key_sound_name", ""));
    }

    public void playKeySound(final int primaryCode) {
        if (audioManager == null) {
            return;
        }

        // The name is read on every press because choosing Default keeps the earlier pool alive,
        // and only this check sends those presses to the platform effects.
        String soundName = sharedPreferences.getString("pref_key_sound_name", "");
        if (soundPool == null || TextUtils.isEmpty(soundName) || soundName.equalsIgnoreCase(soundNames[1])) {
            if (soundEnabled) {
                int sound = AudioManager.FX_KEYPRESS_STANDARD;
                switch (primaryCode) {
                    case Keyboard.KEYCODE_DELETE:
                        sound = AudioManager.FX_KEYPRESS_DELETE;
                        break;
                    case Keyboard.CODE_ENTER:
                        sound = AudioManager.FX_KEYPRESS_RETURN;
                        break;
                    case Keyboard.CODE_SPACE:
                        sound = AudioManager.FX_KEYPRESS_SPACEBAR;
                        break;
                }
                audioManager.playSoundEffect(sound, settings.keypressSoundVolume);
            }
        } else {
            // A negative setting volume falls back to 0.5; for example -1 plays at 0.5 and 0.3
            // plays at 0.3 on both channels.
            float volume = 0.5f;
            if (null != settings && settings.keypressSoundVolume >= 0) {
                volume = settings.keypressSoundVolume;
            }
            if (soundEnabled) {
                int soundId = normalSoundId;
                switch (primaryCode) {
                    case Keyboard.KEYCODE_DELETE:
                        soundId = deleteSoundId;
                        break;
                    case Keyboard.CODE_ENTER:
                        soundId = enterSoundId;
                        break;
                    case Keyboard.CODE_SPACE:
                        soundId = spaceSoundId;
                        break;
                }
                soundPool.play(soundId, volume, volume, 1, 0, 1f);
            }
        }
    }

    /**
     * A negative vibration duration asks the view for a keyboard tap that ignores the global
     * haptic setting, doing nothing when the view is null; a duration of 0 or more vibrates that
     * many milliseconds, so 20 gives a 20 ms pulse.
     */
    public void performHapticFeedback(final View viewToPerformHapticFeedbackOn) {
        if (settings.hapticFeedbackEnabled) {
            if(settings.vibrationDuration < 0) {
                if (viewToPerformHapticFeedbackOn != null) {
                    viewToPerformHapticFeedbackOn.performHapticFeedback(
                            HapticFeedbackConstants.KEYBOARD_TAP,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
            } else {
                vibrate(settings.vibrationDuration);
            }
        }
    }

    /**
     * Recomputes soundEnabled at once, overriding whatever loadSound set from the name.
     */
    public void setSettings(final SettingsValues currentSettings) {
        settings = currentSettings;
        soundEnabled = shouldPlaySound();
    }

    /**
     * Update or re-fetch sound enabled settings.
     */
    public void updateSoundEnabled() {
        soundEnabled = shouldPlaySound();
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if ("pref_key_sound_name".equals(key)) {
            loadSound(this.sharedPreferences.getString("pref_key_sound_name", ""));
        }
    }
}
