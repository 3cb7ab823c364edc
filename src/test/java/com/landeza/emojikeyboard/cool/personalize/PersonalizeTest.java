/*
 * Robolectric tests for the colour and font tabs of the personalize screen. tab opens the screen
 * through the navigation activity and returns the child fragment of the requested class. cell
 * builds a fresh cell view from a grid's adapter so checks see current data, and tap sends the
 * grid's item click for a position. Results are checked through the default shared preferences,
 * the fragments' font lists and, for key colours, pixels drawn by a live ImeSession keyboard. The
 * font tests also write the saved font list file directly to test how it is read back, including
 * when it cannot be parsed.
 */
package com.landeza.emojikeyboard.cool.personalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.activity.NavigationActivityTest;
import com.landeza.emojikeyboard.keyboard.Key;
import com.landeza.emojikeyboard.latin.ImeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PersonalizeTest {
    /**
     * App-private file holding the saved font list as JSON; the tests write it to seed or corrupt
     * that state.
     */
    private static final String FONT_LIST = "font_list_file_new_ui_setting_1";

    /** Opens personalize from the navigation screen and returns its tab of the given class. */
    static <T extends Fragment> T tab(Class<T> type) {
        // Each call starts a new navigation activity, so a second call gets a new fragment that
        // must rebuild its state from preferences and files. Idling first runs the child fragment
        // transactions so the search finds the tab.
        Fragment personalize = NavigationActivityTest.awaitSwitch(
                NavigationActivityTest.start("FragmentPersonalize").get());
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : personalize.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    static View cell(Fragment fragment, int gridId, int position) {
        GridView grid = (GridView) fragment.getView().findViewById(gridId);
        // A null convertView makes the adapter build a new cell, so the result reflects the
        // adapter's data at the time of the call.
        return grid.getAdapter().getView(position, null, grid);
    }

    static void tap(Fragment fragment, int gridId, int position) {
        ((GridView) fragment.getView().findViewById(gridId)).performItemClick(null, position, position);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static FontItem font(int type, String name, String path, boolean enabled) {
        FontItem item = new FontItem();
        item.type = type;
        item.name = name;
        item.ttfPath = path;
        item.enabled = enabled;
        // Type 5 items, used here for fonts picked from a file path, get an empty package name;
        // all other types get the app's package name.
        item.packageName = type == 5 ? "" : RuntimeEnvironment.getApplication().getPackageName();
        return item;
    }

    @Test
    public void colourCellZeroTurnsCustomColoursOn() {
        // A key text colour saved before the tab opens should show in its swatch once custom
        // colours are on.
        prefs().edit().putInt("pref_theme_key_textcolor", 0xff336699).commit();
        ColorThemeFragment colors = tab(ColorThemeFragment.class);
        // Three cells: the custom-colours switch at 0, key text at 1 and key background at 2.
        assertEquals(3, ((GridView) colors.getView().findViewById(R.id.color_grid)).getAdapter().getCount());
        TextView label = (TextView) cell(colors, R.id.color_grid, 0).findViewById(R.id.color_label);
        assertEquals("Custom colors: off", label.getText().toString());

        tap(colors, R.id.color_grid, 0);
        assertTrue(ColorThemeFragment.isCustomColorEnabled(colors.getActivity()));
        label = (TextView) cell(colors, R.id.color_grid, 0).findViewById(R.id.color_label);
        assertEquals("Custom colors: on", label.getText().toString());
        View text = cell(colors, R.id.color_grid, 1);
        assertEquals("Key text", ((TextView) text.findViewById(R.id.color_label)).getText().toString());
        assertEquals(0xff336699, ((ColorDrawable) text.findViewById(R.id.color_image).getBackground()).getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenKeyColoursShowInTheirSwatchesAndOnTheLetterKeys() {
        ColorThemeFragment colors = tab(ColorThemeFragment.class);
        tap(colors, R.id.color_grid, 0);
        // Key text: Red; key background: Blue.
        tap(colors, R.id.color_grid, 1);
        // The expected swatch colours are the ones that items 3 and 7 of each colour dialog's list
        // give.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        tap(colors, R.id.color_grid, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        assertEquals(0xffe53935, ((ColorDrawable) cell(colors, R.id.color_grid, 1).findViewById(R.id.color_image).getBackground()).getColor());
        assertEquals(0xff1e88e5, ((ColorDrawable) cell(colors, R.id.color_grid, 2).findViewById(R.id.color_image).getBackground()).getColor());

        // A new ImeSession builds a keyboard view from the saved colours. A pixel 4 px inside the
        // top-left corner of key a is expected to be key background rather than label.
        ImeSession session = new ImeSession();
        Key a = session.keyboardView.getKeyboard().getKey('a');
        Bitmap drawn = Bitmap.createBitmap(session.keyboardView.getWidth(), session.keyboardView.getHeight(), Bitmap.Config.ARGB_8888);
        session.keyboardView.draw(new Canvas(drawn));
        assertEquals(0xff1e88e5, drawn.getPixel(a.getX() + 4, a.getY() + 4));
        // The label's position inside the key is not fixed, so every pixel of the key is scanned
        // for the text colour.
        boolean labelInRed = false;
        for (int x = a.getX(); x < a.getX() + a.getWidth(); x++) {
            for (int y = a.getY(); y < a.getY() + a.getHeight(); y++) {
                labelInRed |= drawn.getPixel(x, y) == 0xffe53935;
            }
        }
        assertTrue(labelInRed);
    }

    @Test
    public void fontGridDrawsSelectsAndKeepsTheList() throws Exception {
        FontSettingsFragment fonts = tab(FontSettingsFragment.class);
        // Eight entries: Default at 0, then seven built-in fonts at 1 to 7.
        assertEquals(8, fonts.fontList.size());
        HashSet<Typeface> faces = new HashSet<Typeface>();
        for (int i = 1; i < 8; i++) {
            // Opening each asset fails the test if a listed ttfPath is missing from the assets.
            fonts.getActivity().getAssets().open(fonts.fontList.get(i).ttfPath).close();
            faces.add(((TextView) cell(fonts, R.id.font_grid, i).findViewById(R.id.text_view_font_item_title)).getTypeface());
        }
        // Seven distinct typefaces, none of them the default or null, show that every cell loaded
        // its own font.
        assertEquals(7, faces.size());
        assertFalse(faces.contains(Typeface.DEFAULT) || faces.contains(null));

        tap(fonts, R.id.font_grid, 2);
        assertEquals(View.VISIBLE, cell(fonts, R.id.font_grid, 2).findViewById(R.id.image_view_font_item_check).getVisibility());
        assertEquals(View.GONE, cell(fonts, R.id.font_grid, 0).findViewById(R.id.image_view_font_item_check).getVisibility());
        assertTrue(FontSettingsFragment.isCustomFontEnabled(fonts.getActivity()));
        // A built-in font is saved as JSON under the app-font key while the file-font key stays
        // unset.
        FontItem saved = new Gson().fromJson(prefs().getString("pref_key_use_app_font", null), FontItem.class);
        assertEquals("fonts/pacifico.ttf", saved.ttfPath);
        assertNull(prefs().getString("pref_key_select_font_file", null));

        // A new tab rebuilds the list with the selection kept.
        FontSettingsFragment again = tab(FontSettingsFragment.class);
        assertTrue(again.fontList.get(2).enabled);
        assertFalse(again.fontList.get(0).enabled);

        // Tapping Default turns custom fonts off and removes the saved app font.
        tap(again, R.id.font_grid, 0);
        assertFalse(FontSettingsFragment.isCustomFontEnabled(fonts.getActivity()));
        assertNull(prefs().getString("pref_key_use_app_font", null));
    }

    @Test
    public void pickedFontsAreInsertedSelectedAndDeletedInEditMode() throws Exception {
        FontSettingsFragment fonts = tab(FontSettingsFragment.class);
        // A picked font comes back with request code 2001 and the FontItem in the font_item extra;
        // it arrives unselected and must be selected on insert.
        fonts.onActivityResult(2001, Activity.RESULT_OK, new Intent().putExtra("font_item",
                font(4, "AppFont", "fonts/windsong.ttf", false)));
        assertEquals(10, fonts.fontList.size()); // font then the delete entry
        // The picked font goes to position 8, after the eight built-in entries, with the type 2
        // entry after it.
        assertEquals("AppFont", fonts.fontList.get(8).name);
        assertTrue(fonts.fontList.get(8).enabled);
        assertEquals(2, fonts.fontList.get(9).type);
        assertEquals("AppFont", new Gson().fromJson(prefs().getString("pref_key_use_app_font", null), FontItem.class).name);

        // Edit mode: the delete entry enters it; deleting the selected user font selects Default.
        tap(fonts, R.id.font_grid, 9);
        assertTrue(fonts.editMode);
        // Entering edit mode drops the type 2 entry, leaving nine items.
        assertEquals(9, fonts.fontList.size());
        assertEquals(View.VISIBLE, cell(fonts, R.id.font_grid, 8).findViewById(R.id.image_view_font_item_delete).getVisibility());
        // In edit mode a tap on the user font deletes it; since it was selected, Default at 0
        // becomes selected and edit mode ends.
        tap(fonts, R.id.font_grid, 8);
        assertFalse(fonts.editMode);
        assertEquals(8, fonts.fontList.size());
        assertTrue(fonts.fontList.get(0).enabled);
        assertFalse(FontSettingsFragment.isCustomFontEnabled(fonts.getActivity()));
        assertNull(prefs().getString("pref_key_use_app_font", null));

        String file = RuntimeEnvironment.getApplication().getFilesDir() + "/f.ttf";
        // A type 5 font is saved by its file path under the file-font key while the app-font key
        // stays unset, so each kind uses only its own key.
        fonts.onActivityResult(2001, Activity.RESULT_OK, new Intent().putExtra("font_item", font(5, "File", file, false)));
        assertTrue(fonts.fontList.get(8).enabled);
        assertEquals(file, prefs().getString("pref_key_select_font_file", null));
        assertNull(prefs().getString("pref_key_use_app_font", null));
        // A cancelled result with no intent must leave the list as it was.
        fonts.onActivityResult(2001, Activity.RESULT_CANCELED, null);
        assertEquals(10, fonts.fontList.size());

        // Opened again, the grid shows the saved list with its delete entry, not in edit mode.
        FontSettingsFragment reopened = tab(FontSettingsFragment.class);
        assertFalse(reopened.editMode);
        assertEquals(10, reopened.fontList.size());
        assertEquals(2, reopened.fontList.get(9).type);
    }

    @Test
    public void fontListFileRules() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // File order: a type 5 user font, a type 1 entry, a selected PACIFICO and an unselected
        // Default.
        FontItem[] saved = {font(5, "Mine", "/x.ttf", false), font(1, "", "", false),
                font(3, "PACIFICO", "fonts/pacifico.ttf", true), font(0, "Default", "", false)};
        FileOutputStream out = context.openFileOutput(FONT_LIST, Context.MODE_PRIVATE);
        out.write(new Gson().toJson(saved).getBytes());
        out.close();
        FontSettingsFragment fonts = tab(FontSettingsFragment.class);
        // Saved order first (add entry skipped), missing built-ins after, then the delete entry.
        assertEquals("Mine", fonts.fontList.get(0).name);
        assertEquals("PACIFICO", fonts.fontList.get(1).name);
        assertTrue(fonts.fontList.get(1).enabled);
        // Index 2 is Default, which keeps its saved unselected state. Three kept entries, plus the
        // six built-ins missing from the file, plus the type 2 entry, give 10.
        assertFalse(fonts.fontList.get(2).enabled);
        assertEquals("CaviarDreams", fonts.fontList.get(3).name);
        assertEquals(10, fonts.fontList.size());
        assertEquals(2, fonts.fontList.get(9).type);
        assertFalse(fonts.editMode);

        out = context.openFileOutput(FONT_LIST, Context.MODE_PRIVATE);
        // The unparsable file is ignored and the list is rebuilt from the eight built-ins with
        // Default selected and no type 2 entry.
        out.write("not json".getBytes());
        out.close();
        fonts = tab(FontSettingsFragment.class);
        assertEquals(8, fonts.fontList.size());
        assertTrue(fonts.fontList.get(0).enabled);
    }
}
