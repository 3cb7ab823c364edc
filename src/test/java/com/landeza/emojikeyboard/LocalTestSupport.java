/*
 * Static helpers that fake, through Robolectric shadows, what the package manager, input method
 * manager and secure settings report. Tests use them to stage installed themes and the keyboard's
 * enabled and current state before starting a screen. Each helper writes to the current test
 * application, so it must run before the activity under test reads that state.
 */
package com.landeza.emojikeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.landeza.emojikeyboard.skin.SkinManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** Installed theme packages and the keyboard's enabled/current state, as the system reports them. */
public final class LocalTestSupport {
    /**
     * Intent action under which installTheme registers each theme; a test that removes a theme
     * must remove its resolve entry under this same action.
     */
    public static final String THEMES = "com.landeza.emojikeyboard.THEMES";

    private LocalTestSupport() {
    }

    /** SkinManager is a process singleton holding the previous test's application. */
    public static void resetSkin() {
        // Clearing the static field makes the next SkinManager.getInstance build a fresh instance
        // for the new application; the field name must match SkinManager's.
        ReflectionHelpers.setStaticField(SkinManager.class, "instance", null);
    }

    public static void installTheme(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The package is registered both as installed and, below, as resolving the THEMES intent;
        // tests that remove a theme undo both.
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Preview";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        // loadLabel on a ResolveInfo returns nonLocalizedLabel when it is set, which gives the
        // "Blue" row title checked in LocalThemeActivityTest.
        resolve.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(THEMES), resolve);
    }

    public static void setKeyboard(boolean enabled, boolean current) {
        Application app = RuntimeEnvironment.getApplication();
        // getId() combines the package and this class name. If enabled is true, this one entry
        // becomes the whole enabled list; if current is true, its id is written as the default
        // input method, otherwise null is written.
        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(),
                "com.landeza.emojikeyboard.latin.LatinIME", "Emoji", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                enabled ? Collections.singletonList(ime) : Collections.<InputMethodInfo>emptyList());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                current ? ime.getId() : null);
    }
}
