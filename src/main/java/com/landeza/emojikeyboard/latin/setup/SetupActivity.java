/*
 * Two static checks against the InputMethodManager's list of enabled methods. isThisImeEnabled
 * matches any enabled entry by this app's package. isThisImeCurrent finds the entry whose id
 * equals the system's default input method, then compares that entry's package with this app's.
 */
package com.landeza.emojikeyboard.latin.setup;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether this app's keyboard is enabled in the system settings and whether it is the one
 * in use.
 */
public final class SetupActivity {
    private SetupActivity() {
    }

    public static boolean isThisImeEnabled(Context context, InputMethodManager imm) {
        String packageName = context.getPackageName();
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (packageName.equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isThisImeCurrent(Context context, InputMethodManager imm) {
        String current = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // No default input method set counts as not current.
        if (current == null) {
            return false;
        }
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (info.getId().equals(current)) {
                return context.getPackageName().equals(info.getPackageName());
            }
        }
        // A current id that matches no enabled entry also counts as not current.
        return false;
    }
}
