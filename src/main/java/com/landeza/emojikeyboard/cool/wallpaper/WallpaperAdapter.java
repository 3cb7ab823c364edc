/*
 * Supplies the wallpaper grid. Positions 0 to 2 are fixed cells drawn from FIXED_BACKGROUNDS and
 * FIXED_TITLES, and each later position p shows bitmaps.get(p - 3) with no title. The lists and
 * preferences are shared with WallpaperFragment, which fills and extends them. The selected cell
 * is the position stored under the preference key "postion", and deleteMode shows remove buttons
 * on the custom cells.
 */
package com.landeza.emojikeyboard.cool.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;

import java.util.ArrayList;

/**
 * Three fixed cells (default, add a picture, delete mode), then one cell per custom picture;
 * wallpaperNames and bitmaps line up with positions from 3 on.
 */
class WallpaperAdapter extends BaseAdapter {
    /**
     * Both arrays are indexed by positions 0 to 2, so they must match the 3 fixed cells counted in
     * getCount and getView.
     */
    private static final int[] FIXED_TITLES = {R.string.wallpaper_default, R.string.wallpaper_add,
            R.string.wallpaper_delete};
    private static final int[] FIXED_BACKGROUNDS = {R.drawable.font_item_bkg, R.drawable.bt_add_font,
            R.drawable.bt_delete_font};

    final WallpaperFragment callback;
    final Context context;
    /**
     * These are the same lists the fragment appends to, and entry i belongs to grid position i +
     * 3.
     */
    final ArrayList<String> wallpaperNames;
    final ArrayList<Bitmap> bitmaps;
    final SharedPreferences preferences;
    /**
     * The adapter and the fragment share one editor, and writes made through it are saved only
     * when some caller commits.
     */
    final SharedPreferences.Editor editor;
    boolean deleteMode = false;

    WallpaperAdapter(WallpaperFragment callback, ArrayList<String> wallpaperNames, ArrayList<Bitmap> bitmaps) {
        this.callback = callback;
        this.context = callback.getActivity();
        this.wallpaperNames = wallpaperNames;
        this.bitmaps = bitmaps;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = preferences.edit();
    }

    @Override
    public int getCount() {
        // For example, two custom pictures give 5 cells.
        return 3 + wallpaperNames.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is just its position, and callers use that position to choose the action.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WallpaperViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wallpaper_grid_item, parent, false);
            holder = new WallpaperViewHolder(this);
            holder.backgroundView = (ImageView) convertView.findViewById(R.id.wallpaper_background);
            holder.removeButton = (ImageView) convertView.findViewById(R.id.wallpaper_remove);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.wallpaper_selected);
            holder.titleView = (TextView) convertView.findViewById(R.id.wallpaper_title);
            convertView.setTag(holder);
        } else {
            holder = (WallpaperViewHolder) convertView.getTag();
        }
        if (position < 3) {
            holder.backgroundView.setBackgroundResource(FIXED_BACKGROUNDS[position]);
            holder.titleView.setText(FIXED_TITLES[position]);
        } else {
            // Position 3 maps to bitmap index 0, position 4 to index 1, and so on.
            holder.backgroundView.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
                    bitmaps.get(position - 3)));
            holder.titleView.setText("");
        }
        // The default of 0 marks the default cell as chosen when nothing has been saved.
        holder.selectedMark.setVisibility(position == preferences.getInt("postion", 0) ? View.VISIBLE : View.GONE);
        // The fixed cells never show the remove button, even in delete mode.
        holder.removeButton.setVisibility(deleteMode && position >= 3 ? View.VISIBLE : View.GONE);
        // A new WallpaperDeleteListener is bound on every call, so a recycled cell acts on the
        // position it now shows.
        holder.removeButton.setOnClickListener(new WallpaperDeleteListener(this, position, holder));
        return convertView;
    }
}
