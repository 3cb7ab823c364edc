package com.landeza.emojikeyboard.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads a font from a package's assets, or from a file when no package is given. Loaded fonts are
 * kept, so list cells and key labels share one Typeface each.
 */
public final class TypefaceLoader {
    private static final HashMap<String, Typeface> CACHE = new HashMap<String, Typeface>();

    private TypefaceLoader() {
    }

    /** Returns null when the package or the font cannot be read. */
    public static synchronized Typeface load(Context context, String packageName, String ttfPath) {
        String key = packageName + ":" + ttfPath;
        Typeface typeface = CACHE.get(key);
        if (typeface != null) {
            return typeface;
        }
        try {
            if (packageName == null) {
                typeface = Typeface.createFromFile(ttfPath);
            } else {
                Context fontContext = packageName.equals(context.getPackageName())
                        ? context : context.createPackageContext(packageName, 0);
                typeface = Typeface.createFromAsset(fontContext.getAssets(), ttfPath);
            }
        } catch (Exception e) {
            Logger.log("TypefaceLoader", "cannot load " + key + ": " + e);
            return null;
        }
        CACHE.put(key, typeface);
        return typeface;
    }
}
