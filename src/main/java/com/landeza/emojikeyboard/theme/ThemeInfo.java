/*
 * Plain holder for one installed theme: its display title, the package that provides it, and a
 * preview drawable that may be null.
 */
package com.landeza.emojikeyboard.theme;

import android.graphics.drawable.Drawable;

public class ThemeInfo {
    public String title;
    public String packageName;
    public Drawable icon;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
