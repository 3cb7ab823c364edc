package com.landeza.emojikeyboard.latin;

/**
 * The colour that stands for "no custom colour saved": the panels keep their skin's colours then.
 */
public final class ColorResources {
    public static final int DEFAULT_COLOR = 0;
    public static final int UNSET = DEFAULT_COLOR;
    public static int defaultColor = DEFAULT_COLOR;

    private ColorResources() {
    }
}
