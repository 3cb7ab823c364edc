/*
 * Robolectric tests for the wallpaper fragment's grid of fixed cells and user pictures. addPicture
 * taps the add cell and checks that a gallery pick was started. It then registers a small PNG
 * under a new content URI and returns it as the activity result, and the fragment stores it as its
 * own file and appends its name. Results are read from the default shared preferences, the files
 * on disk, the adapter's wallpaperNames and the preview image. open starts a new navigation
 * activity each time, so reopening shows what was kept.
 */
package com.landeza.emojikeyboard.cool.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.activity.NavigationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {

    /** Taps the add cell and hands back a picture as the gallery would; returns its new name. */
    public static String addPicture(WallpaperFragment fragment) throws Exception {
        Thread.sleep(2); // pictures are named by the time in ms
        Activity activity = fragment.getActivity();
        // Position 1 is the add cell; the item click with a null view is the one a tap on it would
        // send.
        grid(fragment).performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // nanoTime makes every URI distinct, so repeated calls never share one registered stream.
        Uri uri = Uri.parse("content://media/external/images/" + System.nanoTime());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The new picture's name is the last entry of wallpaperNames.
        return fragment.adapter.wallpaperNames.get(fragment.adapter.wallpaperNames.size() - 1);
    }

    static GridView grid(WallpaperFragment fragment) {
        return (GridView) fragment.getView().findViewById(R.id.wallpaper_grid);
    }

    static WallpaperFragment open() {
        return (WallpaperFragment) NavigationActivityTest.awaitSwitch(
                NavigationActivityTest.start("FragmentWallpaper").get());
    }

    static SharedPreferences prefs(WallpaperFragment fragment) {
        return PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
    }

    static void tapRemove(WallpaperFragment fragment, int position) {
        // The remove button must be visible before it is clicked, so the test fails rather than
        // clicking a hidden control.
        View cell = fragment.adapter.getView(position, null, grid(fragment));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.wallpaper_remove).getVisibility());
        cell.findViewById(R.id.wallpaper_remove).performClick();
    }

    @Test
    public void addSelectDeleteWallpaper() throws Exception {
        WallpaperFragment fragment = open();
        SharedPreferences prefs = prefs(fragment);
        ImageView preview = (ImageView) fragment.getView().findViewById(R.id.wallpaper_preview);
        // Three fixed cells before any picture; user pictures start at position 3.
        assertEquals(3, grid(fragment).getAdapter().getCount());

        String name = addPicture(fragment);
        String path = WallpaperFragment.wallpaperPath(name);
        assertTrue(new File(path).exists());
        // Names are stored comma-terminated, so one name reads as that name followed by a comma.
        assertEquals(name + ",", prefs.getString("wallpapers", null));
        assertEquals(4, grid(fragment).getAdapter().getCount());
        // The new picture at position 3 is selected at once, with that position stored under
        // postion and its path as the background.
        assertEquals(3, prefs.getInt("postion", -1));
        assertEquals(path, prefs.getString("pref_key_keyboard_portrait_bg", null));
        assertTrue(prefs.getBoolean("pref_key_use_custom_wallpaper", false));
        assertNotNull(preview.getDrawable());

        // Position 0 turns the custom wallpaper off and clears the preview.
        grid(fragment).performItemClick(null, 0, 0);
        assertFalse(prefs.getBoolean("pref_key_use_custom_wallpaper", true));
        assertNull(preview.getDrawable());
        grid(fragment).performItemClick(null, 3, 3);
        assertEquals(path, prefs.getString("pref_key_keyboard_portrait_bg", null));

        // A new screen lists the kept picture again.
        WallpaperFragment reopened = open();
        // The reopened adapter lists the kept name first, at cell 3, still marked selected.
        assertEquals(name, reopened.adapter.wallpaperNames.get(0));
        View cell = reopened.adapter.getView(3, null, grid(reopened));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.wallpaper_selected).getVisibility());

        // Tapping cell 2 makes the remove buttons visible, which tapRemove requires; removing cell
        // 3 then deletes the file and empties the stored list.
        grid(reopened).performItemClick(null, 2, 2);
        tapRemove(reopened, 3);
        assertFalse(new File(path).exists());
        assertEquals("", prefs.getString("wallpapers", null));
        assertEquals(3, grid(reopened).getAdapter().getCount());
        assertFalse(reopened.canHandleBack());
        assertFalse(prefs.getBoolean("pref_key_use_custom_wallpaper", true));
        // The background path is reset to an empty string rather than removed.
        assertEquals("", prefs.getString("pref_key_keyboard_portrait_bg", null));
        assertNull(((ImageView) reopened.getView().findViewById(R.id.wallpaper_preview)).getDrawable());
    }

    @Test
    public void deleteKeepsTheSelectionOnItsPicture() throws Exception {
        WallpaperFragment fragment = open();
        SharedPreferences prefs = prefs(fragment);
        String a = addPicture(fragment);
        String b = addPicture(fragment);
        String c = addPicture(fragment);
        // Pictures a, b and c sit at 3, 4 and 5; a is selected, then cell 2 makes the remove
        // buttons visible.
        grid(fragment).performItemClick(null, 3, 3);
        grid(fragment).performItemClick(null, 2, 2);

        // Deleting a picture after the selected one leaves the selection where it is.
        tapRemove(fragment, 4);
        // Removing b at 4 leaves a selected at 3 and stores the list as a and c.
        assertEquals(3, prefs.getInt("postion", -1));
        assertFalse(new File(WallpaperFragment.wallpaperPath(b)).exists());
        assertEquals(a + "," + c + ",", prefs.getString("wallpapers", null));

        // Deleting one before it moves the selection down with its picture.
        grid(fragment).performItemClick(null, 4, 4);
        tapRemove(fragment, 3);
        assertEquals(3, prefs.getInt("postion", -1));
        assertEquals(WallpaperFragment.wallpaperPath(c), prefs.getString("pref_key_keyboard_portrait_bg", null));

        // Deleting the selected picture falls back to no wallpaper.
        prefs.edit().putInt("pref_theme_keyboard_bg", 5).commit();
        tapRemove(fragment, 3);
        assertEquals(0, prefs.getInt("postion", -1));
        assertEquals(0, prefs.getInt("pref_theme_keyboard_bg", -1));
        assertFalse(prefs.getBoolean("pref_key_use_custom_wallpaper", true));
        // Only the three fixed cells remain.
        assertEquals(3, grid(fragment).getAdapter().getCount());
    }
}
