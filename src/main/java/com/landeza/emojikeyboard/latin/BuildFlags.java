package com.landeza.emojikeyboard.latin;

public final class BuildFlags {
    /** Debug logging (Logger.debug) and WordComposer's cursor check. */
    public static final boolean DEBUG = false;

    private BuildFlags() {
    }
}
