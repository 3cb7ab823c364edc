/*
 * Keys, strip icons and panels all report to this service through the same handler. Letters, and
 * apostrophes inside a word, gather in the WordComposer and show as composing text in the field.
 * Every other input first commits that word: a panel switch, Enter, a panel's text or leaving the
 * view. Each start of input rereads settings, skin, colours, wallpaper and font from the
 * preferences, then returns to an empty word on the letters panel.
 */
package com.landeza.emojikeyboard.latin;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.gson.Gson;
import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.RatingHelper;
import com.landeza.emojikeyboard.cool.art.ArtView;
import com.landeza.emojikeyboard.cool.emoticons.EmoticonsPalettesView;
import com.landeza.emojikeyboard.cool.personalize.FontItem;
import com.landeza.emojikeyboard.cool.personalize.FontSettingsFragment;
import com.landeza.emojikeyboard.keyboard.EmojiPalettesView;
import com.landeza.emojikeyboard.keyboard.Keyboard;
import com.landeza.emojikeyboard.keyboard.KeyboardActionHandler;
import com.landeza.emojikeyboard.keyboard.MainKeyboardView;
import com.landeza.emojikeyboard.latin.settings.SettingsValues;
import com.landeza.emojikeyboard.latin.suggestions.SuggestionStripView;
import com.landeza.emojikeyboard.skin.SkinManager;
import com.landeza.emojikeyboard.util.TypefaceLoader;

/**
 * The input method: the letters compose through a WordComposer, the panels insert their texts,
 * and the panel keys switch between the letters, emoji, emoticon and art panels.
 */
public class LatinIME extends InputMethodService implements KeyboardActionHandler {
    /**
     * Holds the word typed since the last commit; it is reset at each start of input and when the
     * cursor leaves the word.
     */
    private final WordComposer wordComposer = new WordComposer();
    private View inputView;
    private SuggestionStripView suggestionStripView;
    private MainKeyboardView keyboardView;
    /**
     * Order matters: showPanel makes index 0 the letters, 1 emoji, 2 art and 3 emoticons visible,
     * and hides every other entry.
     */
    private View[] panels;
    private Keyboard keyboard;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set up once per service, before any key press asks getInstance for feedback.
        AudioAndHapticFeedbackManager.init(this);
    }

    @Override
    public void onDestroy() {
        AudioAndHapticFeedbackManager.release();
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        inputView = getLayoutInflater().inflate(R.layout.input_view, null);
        suggestionStripView = (SuggestionStripView) inputView.findViewById(R.id.suggestion_strip_view);
        keyboardView = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
        EmojiPalettesView emojiPalettesView = (EmojiPalettesView) inputView.findViewById(R.id.emoji_palettes_view);
        EmoticonsPalettesView emoticonsPalettesView = (EmoticonsPalettesView) inputView.findViewById(R.id.emoticon_palettes_view);
        ArtView artView = (ArtView) inputView.findViewById(R.id.art_panel);
        // One keyboard object for the life of the view; onCodeInput reads and flips the shift
        // state of this same instance.
        keyboard = new Keyboard(this, R.xml.kbd_qwerty);
        keyboardView.setKeyboard(keyboard);
        suggestionStripView.setKeyboardActionListener(this);
        keyboardView.setKeyboardActionListener(this);
        emojiPalettesView.setKeyboardActionListener(this);
        emoticonsPalettesView.setKeyboardActionListener(this);
        artView.setKeyboardActionListener(this);
        // The letters entry is the container around the keyboard view, so the strip stays with the
        // other panels.
        panels = new View[]{inputView.findViewById(R.id.panel_keyboard), emojiPalettesView,
                artView, emoticonsPalettesView};
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        RatingHelper.incrementBootCount();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Reread at every start, so changes made in the settings screens take effect in the next
        // field.
        AudioAndHapticFeedbackManager.getInstance().setSettings(new SettingsValues(prefs));
        SkinManager.getInstance(this).applySkinToView(this, inputView);
        // Read at every start: applySkinToView leaves an unchanged skin's views as they are.
        keyboardView.bindCustomColors();
        applyWallpaperAndFont(prefs);
        // A new field starts with no word left over from the last one.
        wordComposer.reset();
        suggestionStripView.setTypedWord("");
        showPanel(Keyboard.CODE_LETTERS);
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        // Commits the pending word to the field being left, before the base class finishes the
        // view.
        commitTyped();
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // The cursor left the word being composed: the word stays as it is in the text.
        if (wordComposer.isNotEmpty() && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            wordComposer.reset();
            suggestionStripView.setTypedWord("");
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                // Turns the underlined composing span into plain text and keeps its letters.
                ic.finishComposingText();
            }
        }
    }

    /** The custom wallpaper behind the keys and the chosen font of their labels, where set. */
    private void applyWallpaperAndFont(SharedPreferences prefs) {
        Bitmap wallpaper = null;
        if (prefs.getBoolean("pref_key_use_custom_wallpaper", false)) {
            String path = prefs.getString("pref_key_keyboard_portrait_bg", "");
            // No wallpaper when the option is off, the path is empty, or decodeFile gives null
            // because the file cannot be decoded.
            wallpaper = path.isEmpty() ? null : BitmapFactory.decodeFile(path);
        }
        // Null clears any earlier wallpaper, so turning the option off takes effect at the next
        // start.
        keyboardView.setBackgroundDrawable(wallpaper == null ? null : new BitmapDrawable(getResources(), wallpaper));
        Typeface typeface = null;
        if (FontSettingsFragment.isCustomFontEnabled(this)) {
            String appFont = prefs.getString("pref_key_use_app_font", null);
            String fontFile = prefs.getString("pref_key_select_font_file", null);
            // An app font, stored in the preferences as a FontItem in JSON, wins when both
            // preferences are set.
            if (appFont != null) {
                FontItem font = new Gson().fromJson(appFont, FontItem.class);
                typeface = TypefaceLoader.load(this, font.packageName, font.ttfPath);
            } else if (fontFile != null) {
                typeface = TypefaceLoader.load(this, null, fontFile);
            }
        }
        // Null when custom fonts are off, neither preference is set, or the font cannot be loaded.
        keyboardView.setKeyTypeface(typeface);
    }

    private void showPanel(int code) {
        // Any other code, CODE_LETTERS included, maps to 0; CODE_ART, for instance, gives 2 and
        // shows only artView.
        int shown = code == Keyboard.CODE_EMOJI ? 1 : code == Keyboard.CODE_ART ? 2
                : code == Keyboard.CODE_EMOTICON ? 3 : 0;
        for (int i = 0; i < panels.length; i++) {
            panels[i].setVisibility(i == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Commits the word being composed, if any. */
    private void commitTyped() {
        if (wordComposer.isNotEmpty()) {
            ComposedWord word = wordComposer.finishComposingWord(0, null, null, null);
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                // Position 1 puts the cursor after the word, which takes the place of the
                // composing span.
                ic.commitText(word.typedWord, 1);
            }
            suggestionStripView.setTypedWord("");
        }
    }

    private void updateComposing(InputConnection ic) {
        // Replaces the whole composing span with the full word each time, and shows the same word
        // on the strip.
        ic.setComposingText(wordComposer.getTypedWord(), 1);
        suggestionStripView.setTypedWord(wordComposer.getTypedWord());
    }

    @Override
    public void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer) {
        // Feedback only; the code itself is acted on in onCodeInput.
        AudioAndHapticFeedbackManager.getInstance().onKeyPress(primaryCode, keyboardView);
    }

    @Override
    public void onCodeInput(int primaryCode, int x, int y) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                if (wordComposer.isNotEmpty()) {
                    wordComposer.deleteLastCodePoint();
                    updateComposing(ic);
                } else if (ic != null) {
                    // Two chars are read so that a character outside the basic plane is deleted
                    // whole, both chars at once. For "ab" only 'b' goes, and an empty or null
                    // result deletes nothing.
                    CharSequence before = ic.getTextBeforeCursor(2, 0);
                    int length = before == null || before.length() == 0 ? 0
                            : Character.charCount(Character.codePointBefore(before, before.length()));
                    ic.deleteSurroundingText(length, 0);
                }
                break;
            case Keyboard.CODE_SHIFT:
                keyboard.setShifted(!keyboard.isShifted());
                keyboardView.invalidate();
                break;
            case Keyboard.CODE_LETTERS:
            case Keyboard.CODE_EMOJI:
            case Keyboard.CODE_ART:
            case Keyboard.CODE_EMOTICON:
                // Commits first, so the word is not left as composing text behind another panel.
                commitTyped();
                showPanel(primaryCode);
                break;
            case Keyboard.CODE_ENTER:
                commitTyped();
                // The editor's action where it has one, else a new line.
                if (!sendDefaultEditorAction(true) && ic != null) {
                    ic.commitText("\n", 1);
                }
                break;
            default:
                // Non-positive codes are ignored, as is any input that arrives with no connection.
                if (primaryCode <= 0 || ic == null) {
                    break;
                }
                int code = primaryCode;
                // Shift acts on one character only: the code is upper-cased, then shift is cleared
                // and the labels are redrawn.
                if (keyboard.isShifted()) {
                    code = Character.toUpperCase(code);
                    keyboard.setShifted(false);
                    keyboardView.invalidate();
                }
                // An apostrophe joins only a word already started, so "don't" composes as one
                // word, while a leading apostrophe is committed on its own.
                if (Character.isLetter(code) || (code == '\'' && wordComposer.isNotEmpty())) {
                    wordComposer.addKeyCode(code, keyboard);
                    updateComposing(ic);
                } else {
                    commitTyped();
                    // toChars gives two chars for a code point outside the basic plane.
                    ic.commitText(new String(Character.toChars(code)), 1);
                }
        }
    }

    @Override
    public void onReleaseKey(int primaryCode, boolean withSliding) {
    }

    @Override
    public void onTextInput(String text) {
        // Text from the panels goes in after the pending word, which is committed first.
        commitTyped();
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }
}
