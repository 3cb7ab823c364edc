/*
 * Opens NavigationActivity with a FragmentType extra and checks which fragment it shows and how
 * back interacts with the wallpaper delete mode. It also checks what the try button does with and
 * without the keyboard enabled and current. The fragment switch happens after a delay, so start
 * and awaitSwitch poll the main looper with real sleeps until the container holds the activity's
 * chosen fragment. Both are public static so other tests can reuse them.
 */
package com.landeza.emojikeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.personalize.PersonalizeFragment;
import com.landeza.emojikeyboard.cool.wallpaper.WallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /** Starts the screen as the drawer does and waits for the Timer's delayed fragment switch. */
    public static ActivityController<NavigationActivity> start(String type) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("FragmentType", type);
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class, intent).setup();
        awaitSwitch(controller.get());
        return controller;
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 20 ms, so it waits about 2 s
     * of wall time in all. It throws AssertionError when that runs out or the sleep is
     * interrupted.
     */
    public static Fragment awaitSwitch(NavigationActivity activity) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The check is on identity, not type, so the previous fragment still sitting in the
            // container does not count as the new one.
            if (shown != null && shown == activity.fragment) {
                return shown;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("fragment never shown");
    }

    @Test
    public void extraPicksFragmentAlsoOnNewIntent() {
        ActivityController<NavigationActivity> controller = start("FragmentWallpaper");
        NavigationActivity activity = controller.get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertTrue(awaitSwitch(activity) instanceof WallpaperFragment);
        assertEquals("Wallpaper", toolbar.getTitle().toString());

        // newIntent delivers a second extra to the same activity, and the toolbar title follows
        // the new fragment.
        controller.newIntent(new Intent().putExtra("FragmentType", "FragmentPersonalize"));
        assertTrue(awaitSwitch(activity) instanceof PersonalizeFragment);
        assertEquals("Personalize", toolbar.getTitle().toString());

        // An empty FragmentType keeps the Personalize fragment rather than switching.
        controller.newIntent(new Intent().putExtra("FragmentType", ""));
        assertTrue(awaitSwitch(activity) instanceof PersonalizeFragment);
    }

    @Test
    public void backLeavesWallpaperDeleteModeFirst() throws Exception {
        NavigationActivity activity = start("FragmentWallpaper").get();
        WallpaperFragment fragment = (WallpaperFragment) awaitSwitch(activity);
        GridView grid = (GridView) fragment.getView().findViewById(R.id.wallpaper_grid);
        // Without pictures the delete cell does not enter delete mode; with one it does.
        grid.performItemClick(null, 2, 2);
        assertFalse(fragment.canHandleBack());
        // addPicture from WallpaperFragmentTest gives the grid one picture, after which the same
        // click enters delete mode.
        com.landeza.emojikeyboard.cool.wallpaper.WallpaperFragmentTest.addPicture(fragment);
        grid.performItemClick(null, 2, 2);
        assertTrue(fragment.canHandleBack());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, so onKeyDown returns true, by leaving delete mode; the
        // activity does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(fragment.canHandleBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tryButtonOpensSetupPromptThenTryDialog() {
        NavigationActivity activity = start("FragmentPersonalize").get();
        activity.findViewById(R.id.try_keyboard).performClick();
        assertEquals(SetupDialogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Making the keyboard both enabled and the default input method switches the button from
        // the setup prompt to the try dialog.
        InputMethodInfo info = new InputMethodInfo(activity.getPackageName(),
                "com.landeza.emojikeyboard.latin.LatinIME", "Emoji", null);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(info));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
        activity.findViewById(R.id.try_keyboard).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's text field is expected to hold focus, and no further activity is started.
        assertTrue(activity.dialog.findViewById(R.id.try_edit_text).hasFocus());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
