package com.landeza.emojikeyboard.util;

import android.util.Log;

import com.landeza.emojikeyboard.latin.BuildFlags;

/**
 * The app's one logger: log for what the app reports, debug for what only a debug build shows.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        if (BuildFlags.DEBUG) {
            Log.d(tag, message);
        }
    }
}
