package com.landeza.emojikeyboard.cool.art;

import com.google.gson.reflect.TypeToken;

class ArtInfoArrayTypeToken extends TypeToken<ArtInfo[]> {
    final ArtView artView;

    ArtInfoArrayTypeToken(ArtView artView) {
        this.artView = artView;
    }
}
