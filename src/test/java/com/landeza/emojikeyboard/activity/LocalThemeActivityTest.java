/*
 * Stages installed themes and keyboard state with LocalTestSupport, starts LocalThemeActivity and
 * works its theme list through a RecyclerView laid out by hand at 480 by 800. The tests cover the
 * list contents, edit-mode delete buttons and the uninstall request, and applying a theme. They
 * also cover the try button's two outcomes, the reload on resume, and the cases where a delete or
 * an apply is refused. The current theme comes from the SkinManager singleton, which setUp resets
 * so an applied theme does not carry over between tests.
 */
package com.landeza.emojikeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landeza.emojikeyboard.LocalTestSupport;
import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.skin.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalThemeActivityTest {
    /**
     * Package of the theme every test installs; in the list it sits at position 1, after the
     * default theme at 0.
     */
    private static final String BLUE = "com.example.theme.blue";
    private ActivityController<LocalThemeActivity> controller;
    private LocalThemeActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Runs before installTheme, so the skin singleton starts from the default for this test's
        // application.
        LocalTestSupport.resetSkin();
        LocalTestSupport.installTheme(BLUE, "Blue");
    }

    /**
     * Keyboard state must be staged before this, because setup() runs create, start and resume in
     * one go.
     */
    private void start() {
        controller = Robolectric.buildActivity(LocalThemeActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.local_theme_list);
        layout();
    }

    /**
     * Idles pending main-thread work, then measures and lays out the list so its row holders
     * exist. findViewHolderForAdapterPosition returns null for a row that is not laid out, and
     * row() would then throw NullPointerException. Call this again after any change that rebinds
     * rows.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Finds a child view inside the laid-out row at the given adapter position.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Package of the current skin; while the default theme is current it is the app's own package
     * name, as the disabled-keyboard test checks.
     */
    private String current() {
        return SkinManager.getInstance(activity).getCurrentSkinPackage();
    }

    @Test
    public void listsAppliesEditsUninstallsAndTries() {
        LocalTestSupport.setKeyboard(true, false);
        start();
        // Two rows: the default theme at 0 and Blue at 1; the default shows the check mark because
        // nothing has been applied yet.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.default_theme), ((TextView) row(0, R.id.tv_item_title)).getText());
        assertEquals("Blue", ((TextView) row(1, R.id.tv_item_title)).getText());
        assertEquals(View.VISIBLE, row(0, R.id.iv_theme_check).getVisibility());

        // Edit: a delete button on the installed theme only; it asks the system to uninstall.
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        layout();
        assertEquals(View.INVISIBLE, row(0, R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.iv_delete).getVisibility());
        // Only the uninstall request is checked here; the package is still installed until the
        // test removes it by hand further down.
        row(1, R.id.iv_delete).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + BLUE, uninstall.getDataString());
        // Clicking the edit item again leaves edit mode, so the row tap below applies the theme.
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        layout();

        // Apply: the check mark moves and a toast names the theme.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(BLUE, current());
        assertEquals(View.INVISIBLE, row(0, R.id.iv_theme_check).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.iv_theme_check).getVisibility());
        // The toast joins the theme label and the applied string with no separator between them.
        assertEquals("Blue" + activity.getString(R.string.theme_applied), ShadowToast.getTextOfLatestToast());

        // Try while the keyboard is not current: setup prompt; once current: the try dialog.
        activity.findViewById(R.id.local_try_keyboard).performClick();
        assertEquals(SetupDialogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LocalTestSupport.setKeyboard(true, true);
        activity.findViewById(R.id.local_try_keyboard).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.try_edit_text));
        // The negative button closes the try dialog once the main looper has run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());

        // Coming back after the uninstall reloads the list.
        shadowOf(activity.getPackageManager()).removePackage(BLUE);
        // Both the package and its THEMES resolve entry are removed, undoing what installTheme
        // added; pause and resume then rebuild the list with only the default row.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(new Intent(LocalTestSupport.THEMES), BLUE);
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tapWhileKeyboardDisabledOpensSetupPrompt() {
        // With the keyboard disabled, a tap on a theme row opens the setup prompt and leaves the
        // default theme in place.
        LocalTestSupport.setKeyboard(false, false);
        start();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(SetupDialogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getPackageName(), current());
    }

    @Test
    public void applyRules() {
        LocalTestSupport.setKeyboard(true, false);
        // Green is installed after Blue, so it sits at position 2.
        LocalTestSupport.installTheme("com.example.theme.green", "Green");
        start();
        // The current theme never offers a delete button.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        layout();
        assertEquals(View.INVISIBLE, row(1, R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(2, R.id.iv_delete).getVisibility());
        // Tapping the current theme again keeps it and its check mark.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(BLUE, current());
        assertEquals(View.VISIBLE, row(1, R.id.iv_theme_check).getVisibility());
        // A theme uninstalled since the list was built is not applied.
        shadowOf(activity.getPackageManager()).removePackage("com.example.theme.green");
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(BLUE, current());
    }
}
