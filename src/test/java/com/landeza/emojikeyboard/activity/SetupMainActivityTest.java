/*
 * Exercises SetupMainActivity's tabs, app bar, drawer and menu, and the SetupDialogActivity flow
 * that leads through enabling and then selecting the keyboard. Keyboard state is faked with
 * enableIme and selectIme, which must run before the screen checks it. The first test calls both
 * up front so no setup prompt appears. The second calls each only when the dialog asks for it.
 */
package com.landeza.emojikeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.theme.ThemeMarketTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SetupMainActivityTest {

  /**
   * getId() combines this package and service class; enableIme lists this entry as enabled, and
   * selectIme writes its id as the default input method.
   */
  private final InputMethodInfo ime = new InputMethodInfo("com.landeza.emojikeyboard",
      "com.landeza.emojikeyboard.latin.LatinIME", "Emoji Keyboard", null);

  @Before
  public void setUp() {
    // No theme market here: its requests fail at once.
    System.setProperty("theme.market", "http://127.0.0.1:9");
  }

  /**
   * Replaces the enabled input method list with just this keyboard.
   */
  private void enableIme() {
    Context context = RuntimeEnvironment.getApplication();
    shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
        .setEnabledInputMethodInfoList(Collections.singletonList(ime));
  }

  private void selectIme() {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
  }

  @Test
  public void mainScreenTabsDrawerAndMenuOpenTheirScreens() throws Exception {
    enableIme();
    selectIme();
    // Rebuilt (as on rotation), the screen keeps its two tab fragments.
    SetupMainActivity activity = Robolectric.buildActivity(SetupMainActivity.class).setup().recreate().get();
    TabLayout tabs = activity.findViewById(R.id.tab_layout);
    assertEquals(2, tabs.getTabCount());
    assertEquals("Recommended", tabs.getTabAt(0).getText());
    assertEquals("Ranking", tabs.getTabAt(1).getText());
    tabs.getTabAt(1).select();
    // Selecting the second tab moves the pager to item 1.
    assertEquals(1, activity.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());

    // A collapsed app bar turns pull to refresh off in both tabs, an expanded one on again.
    AppBarLayout appBar = activity.findViewById(R.id.app_bar);
    // Relies on the fragment manager listing the two tab fragments at indices 0 and 1; any
    // fragment added ahead of them would shift these lookups.
    View recommendRefresh = activity.getSupportFragmentManager().getFragments().get(0).getView()
        .findViewById(R.id.theme_swipe_refresh);
    View rankingRefresh = activity.getSupportFragmentManager().getFragments().get(1).getView()
        .findViewById(R.id.theme_swipe_refresh);
    appBar.setExpanded(false, false);
    // Collapsing disables both refresh views; expanding again is checked only on the Recommended
    // one.
    ThemeMarketTest.waitFor(appBar.getRootView(), () -> !recommendRefresh.isEnabled() && !rankingRefresh.isEnabled());
    appBar.setExpanded(true, false);
    ThemeMarketTest.waitFor(appBar.getRootView(), () -> recommendRefresh.isEnabled());

    // Selecting the home item opens the drawer on the start side.
    activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    ThemeMarketTest.waitFor(drawer.getRootView(), () -> drawer.isDrawerOpen(GravityCompat.START));
    activity.findViewById(R.id.drawer_wallpaper).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
    // Each drawer entry is expected to start NavigationActivity with its own FragmentType extra,
    // or SettingActivity for settings; every click's intent is read in turn.
    assertEquals("FragmentWallpaper", intent.getStringExtra("FragmentType"));
    activity.findViewById(R.id.drawer_personalize).performClick();
    assertEquals("FragmentPersonalize", shadowOf(activity).getNextStartedActivity().getStringExtra("FragmentType"));
    activity.findViewById(R.id.drawer_settings).performClick();
    assertEquals(SettingActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_local_themes));
    assertEquals(LocalThemeActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // Keyboard enabled and selected: no setup prompt.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void setupPromptEnablesThenSelectsThenCloses() {
    SetupMainActivity main = Robolectric.buildActivity(SetupMainActivity.class).setup().get();
    // With neither helper called, 500 ms of looper time is enough for the screen to start the
    // setup prompt.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    Intent prompt = shadowOf(main).getNextStartedActivity();
    assertEquals(SetupDialogActivity.class.getName(), prompt.getComponent().getClassName());

    ActivityController<SetupDialogActivity> controller =
        Robolectric.buildActivity(SetupDialogActivity.class, prompt).setup().visible();
    SetupDialogActivity dialog = controller.get();
    // Each state change below is followed by a focus loss and gain, which is when the test expects
    // the buttons to reflect the new state.
    controller.windowFocusChanged(true);
    assertTrue(dialog.findViewById(R.id.enable_button).isEnabled());
    assertFalse(dialog.findViewById(R.id.select_button).isEnabled());

    // A full back press, down then up, does not close the prompt.
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertFalse(dialog.isFinishing());

    dialog.findViewById(R.id.enable_button).performClick();
    // The enable button opens the system input method settings; enableIme then makes the change
    // the user would make there.
    assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());
    enableIme();
    controller.windowFocusChanged(false).windowFocusChanged(true);
    assertFalse(dialog.findViewById(R.id.enable_button).isEnabled());
    assertTrue(dialog.findViewById(R.id.select_button).isEnabled());

    dialog.findViewById(R.id.select_button).performClick();
    selectIme();
    controller.windowFocusChanged(false).windowFocusChanged(true);
    // Once the keyboard is both enabled and current, the next focus gain finishes the dialog.
    assertTrue(dialog.isFinishing());

    // A dialog built without the prompt intent still finishes from its close button.
    SetupDialogActivity closed = Robolectric.buildActivity(SetupDialogActivity.class).setup().get();
    closed.findViewById(R.id.close_button).performClick();
    assertTrue(closed.isFinishing());
  }
}
