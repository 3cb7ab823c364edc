/*
 * Hosts the colour-theme grid and owns the arrays that both its adapter and its click listener
 * index by cell position. onCreateView wires the grid to a ColorThemeAdapter and a
 * ColorThemeClickListener, and both reach back into these fields, so themeGrid and colorAdapter
 * are set only once the view is created. Static helpers read saved colour settings from the
 * default preferences and build a two-state drawable.
 */
package com.landeza.emojikeyboard.cool.personalize;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.latin.ColorResources;

public class ColorThemeFragment extends Fragment {

    GridView themeGrid;

    int[] plainIcons = {R.drawable.ic_color_plain, 0, 0};
    int[] customIcons = {R.drawable.ic_color_custom, 0, 0};

    /**
     * Parallel to labelResIds. Index 0 is the custom-colour flag, and the other keys name the int
     * preferences that hold each chosen colour.
     */
    String[] prefKeys = {"pref_theme_key_use_custom_color", "pref_theme_key_textcolor",
            "pref_theme_key_background_color"};
    int[] labelResIds = {R.string.color_text, R.string.key_text_color, R.string.key_background_color};

    ColorThemeAdapter colorAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.color_theme_layout, container, false);
        themeGrid = (GridView) v.findViewById(R.id.color_grid);
        colorAdapter = new ColorThemeAdapter(this);

        themeGrid.setAdapter(colorAdapter);
        themeGrid.setOnItemClickListener(new ColorThemeClickListener(this));

        return v;
    }

    public static StateListDrawable createStateDrawable(int color) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed colour lowers the alpha byte by 0x44, so 0xFF336699 becomes 0xBB336699. The
        // state with no flags is added last because StateListDrawable uses the first state that
        // matches.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color - 0x44000000));
        drawable.addState(new int[]{ }, new ColorDrawable(color));

        return drawable;
    }

    public static int getSavedColor(Context context, String settingName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(settingName, ColorResources.defaultColor);
    }

    public static boolean isCustomColorEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_theme_key_use_custom_color", false);
    }
}
