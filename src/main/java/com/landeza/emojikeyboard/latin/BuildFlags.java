package com.landeza.emojikeyboard.latin;

public final class BuildFlags {
    /** Debug logging and the debug settings screen. */
    public static final boolean DEBUG = true;

    private BuildFlags() {
    }
}
