package com.landeza.emojikeyboard.latin.utils;

public final class StringCodePoints {
    private StringCodePoints() {
    }

    /** The code points of text, one entry per code point. */
    public static int[] toCodePoints(String text) {
        int[] codePoints = new int[text.codePointCount(0, text.length())];
        for (int i = 0, index = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            codePoints[index++] = text.codePointAt(i);
        }
        return codePoints;
    }
}
