/*
 * Deletes one custom wallpaper from the wallpaper grid when its remove button is tapped. Position
 * minus 3 indexes wallpaperNames and bitmaps, so position 5 removes index 2. The listener deletes
 * the stored JPEG, fixes or resets the saved selection in preferences and rewrites the
 * comma-joined name list. Once the adapter count drops to 3, it tells the callback to drop the
 * custom wallpaper.
 */
package com.landeza.emojikeyboard.cool.wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import java.io.File;

class WallpaperDeleteListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final int position;
    final WallpaperViewHolder holder;

    WallpaperDeleteListener(WallpaperAdapter adapter, int position, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // With no stored names there is nothing to delete, but the adapter is still refreshed
        // below.
        if (adapter.wallpaperNames.size() != 0) {
            String path = Environment.getExternalStorageDirectory() + "/myFolder/"
                    + adapter.wallpaperNames.get(position - 3) + ".jpg";
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            if (adapter.bitmaps.size() != 0) {
                if (holder.selectedMark.getVisibility() != View.VISIBLE) {
                    // When the removed bitmap is not the last one, later cells shift down by one,
                    // so a saved selection past this position moves back: saved 6 with position 4
                    // becomes 5.
                    if (((BitmapDrawable) holder.backgroundView.getBackground()).getBitmap() != adapter.bitmaps
                            .get(adapter.bitmaps.size() - 1)) {
                        adapter.callback.refreshPreview();
                        int currentPosition = adapter.preferences.getInt("postion", 0);
                        adapter.editor.putInt("postion", currentPosition > position ? currentPosition - 1 : currentPosition);
                        adapter.editor.commit();
                    } else {
                        adapter.callback.refreshPreview();
                    }
                } else {
                    // The deleted wallpaper was the active one: fall back to the default background
                    holder.selectedMark.setVisibility(View.GONE);
                    adapter.editor.putInt("postion", 0).commit();
                    adapter.editor.putString("pref_key_keyboard_portrait_bg", "").commit();
                    adapter.editor.putBoolean("pref_key_use_custom_wallpaper", false).commit();
                    adapter.editor.putInt("pref_theme_keyboard_bg", 0).commit();
                    adapter.editor.putInt("pref_theme_suggest_bkcolor", 0).commit();
                }
                adapter.bitmaps.remove(position - 3);
                adapter.wallpaperNames.remove(position - 3);
            }
            // Builds a list with a trailing comma; names a and b give "a,b,".
            String names = "";
            for (int i = 0; i < adapter.wallpaperNames.size(); i++) {
                names += adapter.wallpaperNames.get(i) + ",";
            }
            adapter.editor.putString("wallpapers", names);
            adapter.editor.commit();
            if (adapter.getCount() == 3) {
                adapter.callback.clearCustomWallpaper();
                adapter.callback.refreshPreview();
                adapter.callback.updateWallpaperViews();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
