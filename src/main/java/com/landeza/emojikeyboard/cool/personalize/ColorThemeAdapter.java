/*
 * Supplies the cells of the colour-theme grid, one for each entry of the fragment's prefKeys
 * array, and reads the fragment's parallel label and icon arrays by position. Every getView call
 * rereads the default shared preferences. So after a click handler changes a colour or the custom
 * flag, notifyDataSetChanged is enough to redraw the cells. Cell 0 shows a plain or custom icon
 * with its label, and the other cells show a colour swatch with their label.
 */
package com.landeza.emojikeyboard.cool.personalize;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.latin.ColorResources;

final class ColorThemeAdapter extends BaseAdapter {

    final ColorThemeFragment fragment;
    Activity activity;

    ColorThemeAdapter(ColorThemeFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    @Override
    public int getCount() {
        // There are three cells because prefKeys holds three keys. A new key also needs a
        // labelResIds entry at the same index, which getView reads for every cell past 0.
        return fragment.prefKeys.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String key = fragment.prefKeys[position];

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.color_grid_item, fragment.themeGrid, false);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean useCustom = ColorThemeFragment.isCustomColorEnabled(activity);
        TextView colorLabel = (TextView) convertView.findViewById(R.id.color_label);
        ImageView colorImage = (ImageView) convertView.findViewById(R.id.color_image);

        if (position == 0) {
            if (useCustom) {
                colorLabel.setText(R.string.custom_color_text);
                colorImage.setImageResource(fragment.customIcons[position]);
            } else {
                colorLabel.setText(R.string.color_text);
                colorImage.setImageResource(fragment.plainIcons[position]);
            }
        } else {
            if (useCustom) {
                // With custom colours on, the swatch shows the int saved under this cell's key, or
                // ColorResources.defaultColor if nothing is saved yet.
                colorImage.setBackgroundColor(prefs.getInt(key, ColorResources.defaultColor));
            } else {
                colorImage.setBackgroundColor(ColorResources.defaultColor);
            }
            colorLabel.setText(fragment.labelResIds[position]);
        }

        return convertView;
    }
}
