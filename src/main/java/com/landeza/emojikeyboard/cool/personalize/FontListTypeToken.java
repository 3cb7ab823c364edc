/*
 * Gson TypeToken subclass that carries ArrayList<FontItem> as its generic type for fromJson in
 * loadFonts.
 */
package com.landeza.emojikeyboard.cool.personalize;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FontListTypeToken extends TypeToken<ArrayList<FontItem>> {
    final FontSettingsFragment fragment;
    FontListTypeToken(FontSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
