/*
 * Captures the generic type LinkedHashMap of String to ArtInfo so Gson can rebuild the stored
 * package map from JSON.
 */
package com.landeza.emojikeyboard.cool.artfragment;

import com.landeza.emojikeyboard.cool.art.ArtInfo;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class PackageMapTypeToken extends TypeToken<LinkedHashMap<String, ArtInfo>> {
    final ArtReceiver receiver;

    PackageMapTypeToken(ArtReceiver artReceiver) {
        super();
        this.receiver = artReceiver;
    }
}
