/*
 * Gson type token for reading an art package's symbol list as an ArrayList of strings.
 */
package com.landeza.emojikeyboard.cool.art;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SymbolListTypeToken extends TypeToken<ArrayList<String>> {
    final ArtView artView;

    SymbolListTypeToken(ArtView artView) {
        this.artView = artView;
    }
}
