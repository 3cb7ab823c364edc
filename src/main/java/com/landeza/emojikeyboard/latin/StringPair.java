/*
 * Holds two strings in public final fields, set once by the constructor.
 */
package com.landeza.emojikeyboard.latin;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
