package com.landeza.emojikeyboard.latin.utils;

import android.content.res.Resources;

import com.landeza.emojikeyboard.R;

/** The keyboard's size, which the panels take too: the screen's width and a fixed height. */
public final class KeyboardDimens {
    private KeyboardDimens() {
    }

    public static int getKeyboardWidth(Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    public static int getKeyboardHeight(Resources res) {
        return res.getDimensionPixelSize(R.dimen.keyboard_height);
    }
}
