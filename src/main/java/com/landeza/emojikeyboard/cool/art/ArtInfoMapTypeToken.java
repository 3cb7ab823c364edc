/*
 * Gson type token for an insertion-ordered map from String to ArtInfo; each instance also carries
 * an ArtView reference.
 */
package com.landeza.emojikeyboard.cool.art;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class ArtInfoMapTypeToken extends TypeToken<LinkedHashMap<String, ArtInfo>> {
    final ArtView artView;

    ArtInfoMapTypeToken(ArtView artView) {
        this.artView = artView;
    }
}
