package com.landeza.emojikeyboard.cool.personalize;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.latin.ColorResources;

/**
 * Saves the colour chosen in the list as an int under the cell's preference key, then redraws the
 * grid so the cell's swatch shows it.
 */
final class ColorChoiceClickListener implements DialogInterface.OnClickListener {
    final ColorThemeFragment fragment;
    final String prefKey;

    ColorChoiceClickListener(ColorThemeFragment fragment, String prefKey) {
        this.fragment = fragment;
        this.prefKey = prefKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TypedArray colors = fragment.getResources().obtainTypedArray(R.array.custom_color_values);
        int color = colors.getColor(which, ColorResources.UNSET);
        colors.recycle();
        PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit()
                .putInt(prefKey, color).commit();
        fragment.colorAdapter.notifyDataSetChanged();
    }
}
