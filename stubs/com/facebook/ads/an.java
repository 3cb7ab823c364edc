/*
 * Stand-in for the ad network SDK's native ad view attributes (not served by any registry): the
 * typeface, text sizes and colours that the caller chooses for the ad views.
 */
package com.facebook.ads;

import android.graphics.Typeface;

public class an {
    private final Typeface typeface;
    private final int titleTextSize;
    private final int descriptionTextSize;
    private final int titleTextColor;
    private final int descriptionTextColor;
    private final int buttonColor;
    private final int buttonTextColor;
    private final int buttonBorderColor;

    public an(Typeface typeface, int titleTextSize, int descriptionTextSize, int titleTextColor,
            int descriptionTextColor, int buttonColor, int buttonTextColor, int buttonBorderColor) {
        this.typeface = typeface;
        this.titleTextSize = titleTextSize;
        this.descriptionTextSize = descriptionTextSize;
        this.titleTextColor = titleTextColor;
        this.descriptionTextColor = descriptionTextColor;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonBorderColor = buttonBorderColor;
    }

    public Typeface a() {
        return typeface;
    }

    public int b() {
        return titleTextColor;
    }

    public int c() {
        return descriptionTextColor;
    }

    public int e() {
        return buttonColor;
    }

    public int f() {
        return buttonTextColor;
    }

    public int g() {
        return buttonBorderColor;
    }

    public int h() {
        return titleTextSize;
    }

    public int i() {
        return descriptionTextSize;
    }
}
