/*
 * Drives RatingHelper's boot counter up to its threshold and checks the rate prompt through both
 * settings screens. The dialog should appear once the count reaches 100, the positive button
 * should open the store page, and the negative button should stop any further prompt.
 */
package com.landeza.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.landeza.emojikeyboard.activity.SettingActivity;
import com.landeza.emojikeyboard.latin.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingHelperTest {
    /**
     * Calls incrementBootCount once per simulated start; boot(100) reaches the threshold.
     */
    private static void boot(int times) {
        for (int i = 0; i < times; i++) {
            RatingHelper.incrementBootCount();
        }
    }

    /**
     * Resets the recorded dialogs first, so a null result means this screen opened no dialog, not
     * that an older dialog was missed.
     */
    private static AlertDialog open(Class<? extends Activity> screen) {
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(screen).setup();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void settingsScreensPromptFromHundredBootsAndRateOpensStore() {
        boot(100);
        AlertDialog dialog = open(SettingActivity.class);
        assertTrue(dialog.isShowing());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.landeza.emojikeyboard.latin"));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.store";
        market.activityInfo.name = "Details";
        // Makes the store intent resolvable in the shadow package manager before the positive
        // click.
        shadowOf(dialog.getContext().getPackageManager()).addResolveInfoForIntent(store, market);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(store.getData(), started.getData());
        // After the rate click, the other settings screen opens with no prompt.
        assertNull(open(SettingsActivity.class));
    }

    @Test
    public void dismissEndsPromptForGood() {
        boot(100);
        AlertDialog dialog = open(SettingsActivity.class);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative click, neither screen prompts again, and shouldShowRating stays false
        // even though the count is still 100.
        assertNull(open(SettingActivity.class));
        assertFalse(RatingHelper.shouldShowRating());
    }

    @Test
    public void thresholdIsHundredBoots() {
        // At 99 boots there is no prompt; one more boot turns shouldShowRating true, so the
        // threshold is reached at exactly 100.
        boot(99);
        assertFalse(RatingHelper.shouldShowRating());
        assertNull(open(SettingActivity.class));
        boot(1);
        assertTrue(RatingHelper.shouldShowRating());
    }
}
