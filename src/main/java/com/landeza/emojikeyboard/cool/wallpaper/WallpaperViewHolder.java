/*
 * Holds one wallpaper cell's views; WallpaperDeleteListener reads selectedMark and backgroundView
 * from it to decide how a deletion resets the selection.
 */
package com.landeza.emojikeyboard.cool.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

class WallpaperViewHolder {
    ImageView backgroundView;
    ImageView removeButton;
    ImageView selectedMark;
    TextView titleView;
    final WallpaperAdapter adapter;

    WallpaperViewHolder(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }
}
