package com.landeza.emojikeyboard.keyboard;

import android.graphics.drawable.Drawable;

/**
 * One key of a Keyboard: its code, what it shows and where it sits, in pixels.
 */
public class Key {
    private final int code;
    private final String label;
    private final Drawable icon;
    private final boolean repeatable;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Key(int code, String label, Drawable icon, boolean repeatable, int x, int y, int width, int height) {
        this.code = code;
        this.label = label;
        this.icon = icon;
        this.repeatable = repeatable;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    /** Letters and the space bar; the other keys (negative codes, enter) are functional. */
    public boolean isFunctional() {
        return code < 0 || code == Keyboard.CODE_ENTER;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
