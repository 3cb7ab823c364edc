/*
 * Process-wide registry of the keyboard themes installed on the device. init must be called with a
 * Context before loadInstalledThemes, which rebuilds one shared list. The list holds the built-in
 * default theme first, then one entry for each other package with an activity that answers the
 * themes intent, each with its label and an optional preview drawable. getThemes returns that same
 * list object, so callers that keep it see later reloads.
 */
package com.landeza.emojikeyboard.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ThemeManager {
    private static volatile ThemeManager instance;

    private Context context;

    private PackageManager packageManager;

    private ArrayList<ThemeInfo> themes = new ArrayList<>();


    /**
     * Double-checked locking on a volatile field creates the single instance lazily.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        Logger.debug("LocalThemeManager", "initData");
        // The stored context is used for resources and package contexts, and the last call to init
        // wins.
        this.context = context;
        packageManager = this.context.getPackageManager();
    }

    public ArrayList<ThemeInfo> getThemes() {
        Logger.debug("LocalThemeManager", "getItemLocalThemes");
        return themes;
    }

    private void addDefaultTheme() {
        ThemeInfo defaultTheme = new ThemeInfo();
        defaultTheme.setTitle(context.getResources().getString(R.string.default_theme));
        defaultTheme.setPackageName(context.getPackageName());
        defaultTheme.setIcon(context.getResources().getDrawable(R.drawable.default_bg_img));
        themes.add(defaultTheme);
    }

    public void loadInstalledThemes() {
        // Clearing and refilling the list in place keeps the references handed out by getThemes
        // valid.
        themes.clear();
        addDefaultTheme();
        try {
            Intent themesIntent = new Intent("com.landeza.emojikeyboard.THEMES");
            List<ResolveInfo> localThemes = packageManager.queryIntentActivities(themesIntent, 0);
            Logger.debug("LocalThemeManager", "localThemes.size() = " + localThemes.size());
            for (ResolveInfo theme : localThemes) {
                boolean contains  = false;
                // Skips packages already listed, including the app's own package (the default
                // theme) and packages with several matching activities.
                for (ThemeInfo info : themes) {
                    if (info.getPackageName().equals(theme.activityInfo.packageName)) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    String packageName = theme.activityInfo.packageName;
                    ThemeInfo themeInfo = new ThemeInfo();
                    themeInfo.setTitle(theme.loadLabel(packageManager).toString());
                    themeInfo.setPackageName(packageName);
                    themeInfo.setIcon(loadPreviewDrawable(packageName));
                    themes.add(themeInfo);
                }
            }
            Logger.debug("LocalThemeManager", "theme num = " + themes.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Drawable loadPreviewDrawable(String packageName) {
        Drawable drawable = null;
        Context themeContext;
        try {
            // A theme package without a drawable named preview_img yields a null preview.
            themeContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            int resId = themeContext.getResources().getIdentifier("preview_img", "drawable", packageName);
            if (0 != resId) {
                drawable = themeContext.getResources().getDrawable(resId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
