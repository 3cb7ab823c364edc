package com.landeza.emojikeyboard.cool.personalize;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.emojikeyboard.R;

/**
 * Cell 0 switches the custom colour flag on once; later taps on it do nothing, and this listener
 * never switches the flag off. Every other cell lets the user choose its key colour from a list.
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
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(fragment.labelResIds[position])
                    .setItems(R.array.custom_color_names,
                            new ColorChoiceClickListener(fragment, fragment.prefKeys[position]))
                    .show();
        }
    }
}
