/*
 * Drives a full ImeSession through touch events and checks what reaches the text field, the
 * composing span, the suggestion word view, sound playback, panel visibility and custom looks.
 * Preferences are written before the session is built, so they are in place when the service
 * starts. After each test the shared feedback manager is released.
 */
package com.landeza.emojikeyboard.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.RatingHelper;
import com.landeza.emojikeyboard.keyboard.EmojiPalettesView;
import com.landeza.emojikeyboard.keyboard.Key;
import com.landeza.emojikeyboard.keyboard.Keyboard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        AudioAndHapticFeedbackManager.release();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden. An id missing from the
     * input view makes this throw a NullPointerException.
     */
    private boolean shown(ImeSession session, int id) {
        return session.inputView.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void lettersComposeAndCommitWithSoundsAndABootCount() {
        prefs.edit().putString("pref_key_sound_name", "Gun").commit();
        ImeSession session = new ImeSession();
        assertEquals(1, RatingHelper.getBootCount());
        // Shift before h gives a capital H, but i comes out lower case, so here shift holds for
        // one letter only.
        session.tap(Keyboard.CODE_SHIFT);
        session.tap('h');
        session.tap('i');
        assertEquals("Hi", session.text());
        // A span start of 0 shows the typed letters are still composing, not yet committed.
        assertEquals(0, BaseInputConnection.getComposingSpanStart(session.field.getText()));
        TextView word = (TextView) session.inputView.findViewById(R.id.word);
        assertEquals("Hi", word.getText().toString());
        SoundPool pool = ReflectionHelpers.getField(AudioAndHapticFeedbackManager.getInstance(), "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.gun_other));

        // While composing, delete drops the last composed letter, so Hi becomes H. Space then
        // commits the word, which is why the span start turns to -1.
        session.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("H", session.text());
        session.tap(Keyboard.CODE_SPACE);
        assertEquals("H ", session.text());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(session.field.getText()));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.gun_space));
        // Nothing composed: delete takes the character before the cursor, a whole emoji too.
        session.ime.onTextInput("\uD83D\uDE00");
        // The emoji is one code point made of two UTF-16 chars. The first delete removes both
        // chars at once and the second removes the space, so only H is left.
        session.tap(Keyboard.KEYCODE_DELETE);
        session.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("H", session.text());
        session.tap('o');
        // Enter puts a newline after the newly typed o.
        session.tap(Keyboard.CODE_ENTER);
        assertEquals("Ho\n", session.text());
    }

    @Test
    public void deleteRepeatsWhileHeld() {
        ImeSession session = new ImeSession();
        session.ime.onTextInput("abcdefgh");
        Key delete = session.keyboardView.getKeyboard().getKey(Keyboard.KEYCODE_DELETE);
        // One pixel inside the key's top-left corner: any point inside the key will do.
        float x = delete.getX() + 1;
        float y = delete.getY() + 1;
        long now = SystemClock.uptimeMillis();
        session.keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first delete happens on ACTION_DOWN itself, before any time passes.
        assertEquals("abcdefg", session.text());
        // 400 + 2 * 50 + 10 = 510 ms of looper time. The test expects three more deletes within
        // it, from abcdefg down to abcd, which fits a first repeat at 400 ms and two more 50 ms
        // apart, with 10 ms to spare.
        ShadowLooper.idleMainLooper(400 + 2 * 50 + 10, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("abcd", session.text());
        session.keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // A full second more after the up deletes nothing, so lifting the finger stops the repeat.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("abcd", session.text());
    }

    @Test
    public void panelKeysSwitchPanelsAndTheEmojiPanelInserts() {
        // The custom key text colour is stored before the session starts, and the first emoji cell
        // is expected to use it.
        prefs.edit().putBoolean("pref_theme_key_use_custom_color", true)
                .putInt("pref_theme_key_textcolor", 0xffff0000).commit();
        ImeSession session = new ImeSession();
        session.tap(Keyboard.CODE_EMOJI);
        assertTrue(shown(session, R.id.emoji_palettes_view));
        assertTrue(!shown(session, R.id.panel_keyboard));
        EmojiPalettesView emoji = (EmojiPalettesView) session.inputView.findViewById(R.id.emoji_palettes_view);
        // Idles again so that the palette's cells exist before getChildAt(0) is read.
        ImeSession.idle();
        TextView first = (TextView) emoji.getChildAt(0);
        assertEquals(0xffff0000, first.getCurrentTextColor());
        // Clicking position 0 commits that cell's text, and the field then holds exactly that
        // text.
        emoji.performItemClick(first, 0, 0);
        assertEquals(first.getText().toString(), session.text());

        // The close icon in the candidate area takes the emoji panel away and brings the keyboard
        // panel back.
        session.inputView.findViewById(R.id.candidate_close_icon).performClick();
        assertTrue(shown(session, R.id.panel_keyboard));
        session.tap(Keyboard.CODE_ART);
        assertTrue(shown(session, R.id.art_panel));
        // From the art panel the kaomoji key opens the emoticon palettes, and button1 returns to
        // the keyboard and hides them.
        session.inputView.findViewById(R.id.key_kaomoji).performClick();
        assertTrue(shown(session, R.id.emoticon_palettes_view));
        session.inputView.findViewById(R.id.button1).performClick();
        assertTrue(shown(session, R.id.panel_keyboard));
        assertTrue(!shown(session, R.id.emoticon_palettes_view));
    }

    @Test
    public void customWallpaperAndFontAreShown() throws Exception {
        // A 4x4 JPEG in the app's files folder serves as the portrait wallpaper.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wall.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The font preference is JSON with a package name, here the app's own, and the path of a
        // ttf file.
        prefs.edit().putBoolean("pref_key_use_custom_wallpaper", true)
                .putString("pref_key_keyboard_portrait_bg", picture.getAbsolutePath())
                .putBoolean("pref_key_use_custom_font", true)
                .putString("pref_key_use_app_font", "{\"packageName\":\"com.landeza.emojikeyboard\","
                        + "\"ttfPath\":\"fonts/pacifico.ttf\"}").commit();
        ImeSession session = new ImeSession();
        // The wallpaper is expected as a BitmapDrawable background of the keyboard view. The font
        // is expected as a typeface on the view's private paint, read by reflection.
        assertTrue(session.keyboardView.getBackground() instanceof BitmapDrawable);
        Paint paint = ReflectionHelpers.getField(session.keyboardView, "paint");
        assertNotNull(paint.getTypeface());
    }
}
