package com.landeza.emojikeyboard.cool.personalize;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Only cell 0 reacts. It switches the custom colour flag on once; later taps do nothing, and this
 * listener never switches the flag off.
 */
final class ColorThemeClickListener implements AdapterView.OnItemClickListener {
    final ColorThemeFragment fragment;

    ColorThemeClickListener(ColorThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        FragmentActivity activity = fragment.getActivity();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        if (position == 0) {
            boolean useCustom = ColorThemeFragment.isCustomColorEnabled(activity);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            if (!useCustom) {
                // Written before notifyDataSetChanged so the redraw reads the flag as true and
                // cell 0 swaps its label and icon.
                editor.putBoolean("pref_theme_key_use_custom_color", true).commit();
                fragment.colorAdapter.notifyDataSetChanged();
            }
        }
    }
}
