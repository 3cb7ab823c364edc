/*
 * Handles taps on the font grid and picks an action from the tapped FontItem's type: 0 the default
 * font, 1 the add entry, 2 the delete entry, 3 a built-in font, 4 an added app font, 5 an added
 * font file. Choosing a font makes it the only enabled item and sets three preferences together:
 * the custom-font flag, the app font as Gson JSON and the font file path, with at most one of the
 * last two non-null. After each change the adapter is refreshed and saveFonts writes the whole
 * list, so the enabled flag survives a restart. In edit mode, taps on types 4 and 5 delete the
 * item instead of selecting it.
 */
package com.landeza.emojikeyboard.cool.personalize;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.util.Logger;

final class FontItemClickListener implements AdapterView.OnItemClickListener {
    final FontSettingsFragment fragment;
    FontItemClickListener(FontSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug(FontSettingsFragment.LOGTAG, "onItemClick, position = " + position);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.activity);
        String listStr;
        // Grid positions map one-to-one to fontList indices, since the adapter renders fontList as
        // it is.
        FontItem item = fragment.fontList.get(position);
        switch (item.type) {
            case 0: {
                // In edit mode, a tap on the default font changes nothing except the redraw.
                if (fragment.editMode) {
                    fragment.fontAdapter.notifyDataSetChanged();
                    break;
                }
                fragment.selectItem(position);
                // Turning the flag off and clearing both font values leaves no custom font set in
                // preferences.
                sp.edit().putBoolean("pref_key_use_custom_font", false).apply();
                sp.edit().putString("pref_key_select_font_file", null).apply();
                sp.edit().putString("pref_key_use_app_font", null).apply();
                fragment.fontAdapter.notifyDataSetChanged();
                fragment.saveFonts();

                break;
            }
            case 1: {
                if (fragment.editMode) {
                    fragment.fontAdapter.notifyDataSetChanged();
                    break;
                }
                // At most 30 user fonts, counted over types 4 and 5, may be added; at 30 a toast
                // is shown instead.
                if (fragment.countUserFonts() >= 30) {
                    Toast.makeText(fragment.activity, R.string.add_excess, Toast.LENGTH_SHORT).show();

                    break;
                }

                break;
            }
            case 2: {
                // The delete entry shows only outside edit mode; a tap removes it and enters edit mode.
                if (!fragment.editMode && fragment.hasUserFont()) {
                    fragment.refreshEditEntry();
                }
                fragment.fontAdapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                if (fragment.editMode) {
                    fragment.fontAdapter.notifyDataSetChanged();
                    break;
                }
                fragment.selectItem(position);
                sp.edit().putBoolean("pref_key_use_custom_font", true).apply();
                // The whole item is stored as JSON so that a reader gets both the packageName and
                // the ttfPath of the font.
                listStr = new Gson().toJson(item);
                sp.edit().putString("pref_key_use_app_font", listStr).apply();
                sp.edit().putString("pref_key_select_font_file", null).apply();
                fragment.fontAdapter.notifyDataSetChanged();
                fragment.saveFonts();

                break;
            }
            case 4:
                if (fragment.editMode) {
                    // Deleting the font in use first moves the selection to entry 0 and clears the
                    // font preferences, the same as choosing the default.
                    if (item.enabled) {
                        fragment.selectItem(0);
                        sp.edit().putBoolean("pref_key_use_custom_font", false)
                                .apply();
                        sp.edit().putString("pref_key_select_font_file", null)
                                .apply();
                        sp.edit().putString("pref_key_use_app_font", null).apply();
                    }

                    // The item is removed before hasUserFont runs, so that check sees the list
                    // without it.
                    fragment.fontList.remove(position);

                    // With no user fonts left, refreshEditEntry only clears editMode and adds no
                    // delete entry, so the grid leaves edit mode. Otherwise edit mode continues.
                    if (!fragment.hasUserFont()) {
                        fragment.refreshEditEntry();
                        fragment.fontAdapter.notifyDataSetChanged();
                        fragment.saveFonts();

                        break;
                    }
                } else {
                    fragment.selectItem(position);

                    sp.edit().putBoolean("pref_key_use_custom_font", true)
                            .apply();

                    listStr = new Gson().toJson(item);
                    sp.edit().putString("pref_key_use_app_font", listStr).apply();
                    sp.edit().putString("pref_key_select_font_file", null)
                            .apply();
                }
                fragment.fontAdapter.notifyDataSetChanged();
                fragment.saveFonts();

                break;
            case 5:
                if (fragment.editMode) {
                    if (item.enabled) {
                        fragment.selectItem(0);
                        sp.edit().putBoolean("pref_key_use_custom_font", false).apply();
                        sp.edit().putString("pref_key_use_app_font", null).apply();
                        sp.edit().putString("pref_key_select_font_file", null).apply();
                    }
                    fragment.fontList.remove(position);

                    // Unlike case 4, edit mode ends after any file-font removal. If user fonts
                    // remain, refreshEditEntry finds no delete entry and appends one with editMode
                    // false.
                    fragment.refreshEditEntry();
                    fragment.fontAdapter.notifyDataSetChanged();
                    fragment.saveFonts();

                } else {
                    fragment.selectItem(position);

                    sp.edit().putBoolean("pref_key_use_custom_font", true).apply();

                    // Only the file path is stored here, and the app-font JSON is cleared.
                    sp.edit().putString("pref_key_select_font_file", item.ttfPath).apply();
                    sp.edit().putString("pref_key_use_app_font", null).apply();
                    fragment.fontAdapter.notifyDataSetChanged();

                    fragment.saveFonts();
                }
                break;
        }
    }
}
