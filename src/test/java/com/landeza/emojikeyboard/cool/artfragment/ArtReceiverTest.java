/*
 * Robolectric tests for ArtReceiver, which keeps a JSON collection of art packages in the default
 * shared preferences. broadcast installs a package into the shadow package manager when a label is
 * given, then sends an ADDED or REMOVED intent with a package: URI and idles the main looper. The
 * receiver has therefore run before the test reads the collection and the updated flag.
 */
package com.landeza.emojikeyboard.cool.artfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ArtReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the receiver writes, so assertions read its output directly.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Robolectric registers the manifest's receivers with their actions only: add the manifest's data scheme. */
    public static void addManifestScheme(Application app) {
        // A filter with no data scheme matches only intents without data, so a package: URI would
        // miss the receiver. Only ArtReceiver filters still lacking a scheme get one, so repeated
        // calls add no duplicate.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof ArtReceiver && wrapper.getIntentFilter().countDataSchemes() == 0) {
                wrapper.getIntentFilter().addDataScheme("package");
            }
        }
    }

    private void broadcast(String action, String pkg, String label) {
        addManifestScheme(app);
        // With no label nothing is installed, so the receiver gets a package it cannot look up;
        // for dogs the expected title is the last dot-separated part of the name.
        if (label != null) {
            ApplicationInfo ai = new ApplicationInfo();
            ai.packageName = pkg;
            ai.nonLocalizedLabel = label;
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = ai;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addRemoveAndOtherPackages() {
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.bingo.keyboard.art.cats", "Cats");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.bingo.keyboard.art.dogs", null);
        String both = prefs.getString("pref_art_package_collection", "");
        // One object keyed by package name, with entries in the order they were added; both
        // entries use type 1 and an empty iconUrl.
        assertEquals("{\"com.bingo.keyboard.art.cats\":{\"type\":1,\"artPkgName\":\"com.bingo.keyboard.art.cats\",\"iconUrl\":\"\",\"title\":\"Cats\"},"
                + "\"com.bingo.keyboard.art.dogs\":{\"type\":1,\"artPkgName\":\"com.bingo.keyboard.art.dogs\",\"iconUrl\":\"\",\"title\":\"dogs\"}}", both);
        assertTrue(prefs.getBoolean("pref_online_art_package_updated", false));

        // The flag is cleared so the next two broadcasts show whether they set it again.
        prefs.edit().putBoolean("pref_online_art_package_updated", false).commit();
        // A package outside the art prefix, added and then removed, must leave both the collection
        // and the flag untouched.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.other", "Other");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.other", null);
        assertEquals(both, prefs.getString("pref_art_package_collection", ""));
        assertFalse(prefs.getBoolean("pref_online_art_package_updated", false));

        // Removing cats drops only its entry and keeps dogs exactly as stored.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.bingo.keyboard.art.cats", null);
        assertEquals("{\"com.bingo.keyboard.art.dogs\":{\"type\":1,\"artPkgName\":\"com.bingo.keyboard.art.dogs\",\"iconUrl\":\"\",\"title\":\"dogs\"}}",
                prefs.getString("pref_art_package_collection", ""));
    }
}
