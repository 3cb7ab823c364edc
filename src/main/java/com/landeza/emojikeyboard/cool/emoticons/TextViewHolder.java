/*
 * Pairs a TextView reference with the palettes view that created the holder.
 */
package com.landeza.emojikeyboard.cool.emoticons;

import android.widget.TextView;

class TextViewHolder {
    public TextView textView;
    final EmoticonsPalettesView palettesView;

    TextViewHolder(EmoticonsPalettesView emoticonsPalettesView) {
        this.palettesView = emoticonsPalettesView;
    }
}
