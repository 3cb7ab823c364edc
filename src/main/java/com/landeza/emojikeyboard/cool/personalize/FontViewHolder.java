/*
 * Holds a grid cell's title, subtitle and three icon views, which FontListAdapter fills once and
 * keeps as the view's tag.
 */
package com.landeza.emojikeyboard.cool.personalize;

import android.widget.ImageView;
import android.widget.TextView;

class FontViewHolder {
    TextView title;
    ImageView checkIcon;
    ImageView deleteIcon;
    ImageView manageIcon;
    TextView subtitle;
    final FontSettingsFragment fragment;

    FontViewHolder(FontSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
