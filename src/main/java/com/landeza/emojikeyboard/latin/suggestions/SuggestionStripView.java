/*
 * Each icon's panel code is stored as its view tag. A click replays that code as a full key press,
 * release included, to the listener, so icons take the same path as keyboard keys. setTypedWord
 * writes to the one word view gathered on inflation.
 */
package com.landeza.emojikeyboard.latin.suggestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.keyboard.Keyboard;
import com.landeza.emojikeyboard.keyboard.KeyboardActionHandler;

import java.util.ArrayList;

/**
 * The strip over the keyboard: the word being typed, and icons that open the panels (emoji, art)
 * or close them back to the letters.
 */
public class SuggestionStripView extends LinearLayout implements View.OnClickListener {
    /**
     * Clicks that come before setKeyboardActionListener go to EMPTY_LISTENER rather than to null.
     */
    private KeyboardActionHandler listener = KeyboardActionHandler.EMPTY_LISTENER;
    private final ArrayList<TextView> wordViews = new ArrayList<TextView>();
    /** The panel of further suggestions; there are none beyond the typed word, so it stays hidden. */
    private final View moreSuggestionsView;

    public SuggestionStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreSuggestionsView = new View(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list holds just this view, and setTypedWord writes to index 0, so it needs
        // onFinishInflate to have run.
        wordViews.add((TextView) findViewById(R.id.word));
        bindKey(R.id.lang_icon, Keyboard.CODE_EMOJI);
        bindKey(R.id.next_icon, Keyboard.CODE_LETTERS);
        bindKey(R.id.art_icon, Keyboard.CODE_ART);
        // The next and close icons both send CODE_LETTERS, so both lead back to the letters panel.
        bindKey(R.id.candidate_close_icon, Keyboard.CODE_LETTERS);
    }

    private void bindKey(int id, int code) {
        View key = findViewById(id);
        key.setTag(code);
        key.setOnClickListener(this);
    }

    public void setKeyboardActionListener(KeyboardActionHandler listener) {
        this.listener = listener;
    }

    public View getMoreSuggestionsView() {
        return moreSuggestionsView;
    }

    public ArrayList<TextView> getSuggestionStripWordView() {
        return wordViews;
    }

    public void setTypedWord(CharSequence word) {
        wordViews.get(0).setText(word);
    }

    @Override
    public void onClick(View v) {
        int code = (Integer) v.getTag();
        listener.onPressKey(code, 0, true);
        // The coordinates -1, -1 mark input that has no touch point on a key.
        listener.onCodeInput(code, -1, -1);
        listener.onReleaseKey(code, false);
    }
}
