/*
 * Gson type token for parsing the online art feed JSON into an ArtItemList.
 */
package com.landeza.emojikeyboard.cool.art;

import com.google.gson.reflect.TypeToken;

class OnlineArtTypeToken extends TypeToken<ArtItemList> {
    final ArtView artView;

    OnlineArtTypeToken(ArtView artView) {
        this.artView = artView;
    }
}
