/*
 * Sends the theme broadcast with a package name extra and reads back the skin SkinManager reports.
 * The tests check that only installed packages are applied with a toast, and that an empty name
 * changes nothing and shows no toast.
 */
package com.landeza.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.landeza.emojikeyboard.skin.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SkinRecieverTest {
    private Application app;

    @Before
    public void setUp() {
        // Runs first so that SkinManager is rebuilt against this test's application.
        LocalTestSupport.resetSkin();
        app = RuntimeEnvironment.getApplication();
        LocalTestSupport.installTheme("com.example.skin.red", "Red");
    }

    private String send(String pname) {
        // The action and the "pname" extra key must match what the receiver reads; idling the main
        // looper delivers the broadcast before the skin is read back.
        app.sendBroadcast(new Intent("com.latinime.theme_setting").putExtra("pname", pname));
        shadowOf(Looper.getMainLooper()).idle();
        return SkinManager.getInstance(app).getCurrentSkinPackage();
    }

    @Test
    public void broadcastAppliesInstalledSkinAndToasts() {
        assertEquals("com.example.skin.red", send("com.example.skin.red"));
        assertEquals(app.getString(R.string.setskin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownPackageKeepsSkinAndEmptyNameDoesNothing() {
        send("com.example.skin.red");
        // A package that was never installed leaves the red skin that was applied just before.
        assertEquals("com.example.skin.red", send("com.example.skin.missing"));
        ShadowToast.reset();
        assertEquals("com.example.skin.red", send(""));
        assertNull(ShadowToast.getLatestToast());
    }
}
