package com.landeza.emojikeyboard.cool.art;

import com.google.gson.reflect.TypeToken;

class BytesTypeToken extends TypeToken<byte[]> {
    final ArtResponseHandler handler;

    BytesTypeToken(ArtResponseHandler handler) {
        this.handler = handler;
    }
}
