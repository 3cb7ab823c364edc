/*
 * Shows the strings of the emoji array resource in a grid and passes the tapped string to the
 * KeyboardActionHandler through onTextInput. The cell text colour starts as the style's key text
 * colour, and bindTheme can later replace it with the skin's colour or a saved custom one. The
 * adapter's getView applies the current colour each time a cell is bound.
 */
package com.landeza.emojikeyboard.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.personalize.ColorThemeFragment;
import com.landeza.emojikeyboard.latin.ColorResources;
import com.landeza.emojikeyboard.skin.SkinManager;

/**
 * Emoji panel: a grid of the emoji array; a tap sends the emoji's text to the listener.
 */
public class EmojiPalettesView extends GridView implements AdapterView.OnItemClickListener {
    /**
     * Starts as the no-op handler, so taps made before setKeyboardActionListener do nothing.
     */
    private KeyboardActionHandler listener = KeyboardActionHandler.EMPTY_LISTENER;
    private int textColor;
    private final ArrayAdapter<String> adapter;

    public EmojiPalettesView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.emojiPalettesViewStyle);
    }

    public EmojiPalettesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray keyAttrs = context.obtainStyledAttributes(attrs, R.styleable.Keyboard_Key, defStyleAttr, R.style.KeyboardView);
        // Falls back to 0 when the style sets no key text colour.
        textColor = keyAttrs.getColor(R.styleable.Keyboard_Key_keyTextColor, 0);
        keyAttrs.recycle();
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                context.getResources().getStringArray(R.array.emoji)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the simple list item TextView and only recolours and centres it.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(textColor);
                view.setGravity(android.view.Gravity.CENTER);
                return view;
            }
        };
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setKeyboardActionListener(KeyboardActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onTextInput(adapter.getItem(position));
    }

    /** Takes the skin's key text colour, or the custom key text colour when one is saved. */
    public void bindTheme() {
        // The skin colour is the base, and the saved custom colour wins only while custom colours
        // are on and a colour is stored.
        textColor = SkinManager.getInstance(getContext()).getColor(R.color.key_text_color);
        int customColor = ColorThemeFragment.getSavedColor(getContext(), "pref_theme_key_textcolor");
        if (ColorThemeFragment.isCustomColorEnabled(getContext()) && customColor != ColorResources.UNSET) {
            textColor = customColor;
        }
        // Notifying rebinds the visible cells so they pick up the new textColor.
        adapter.notifyDataSetChanged();
    }
}
