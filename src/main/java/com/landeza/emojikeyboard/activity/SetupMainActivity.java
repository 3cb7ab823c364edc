/*
 * Main screen with two theme tabs, recommended and ranking, in a pager under an app bar. It also
 * has a side drawer leading to wallpaper, personalize and settings, plus a menu entry for local
 * themes. On creation it checks whether this keyboard is enabled and selected, and if either is
 * missing it opens SetupDialogActivity half a second later through its handler. The two tab
 * fragments are kept across re-creation with the support FragmentManager's putFragment and
 * getFragment. The app bar's offset decides whether both fragments have refresh enabled.
 */
package com.landeza.emojikeyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.latin.setup.SetupActivity;
import com.landeza.emojikeyboard.theme.RankingThemeFragment;
import com.landeza.emojikeyboard.theme.RecommendThemeFragment;
import com.landeza.emojikeyboard.theme.ThemePagerAdapter;
import com.landeza.emojikeyboard.util.Logger;
import com.landeza.emojikeyboard.widgets.ThemeViewPager;

import java.util.ArrayList;
import java.util.List;

public class SetupMainActivity
  extends BaseActivity
  implements AppBarLayout.OnOffsetChangedListener
{
  static final String TAG = SetupMainActivity.class.getSimpleName();
  /**
   * Package-private so SetupMainTabListener can move it when a tab is picked.
   */
  ThemeViewPager viewPager;
  private DrawerLayout drawerLayout;
  private ActionBarDrawerToggle drawerToggle;
  private RecommendThemeFragment recommendFragment;
  private RankingThemeFragment rankingFragment;
  private ThemePagerAdapter pagerAdapter;
  private TabLayout tabLayout;
  private InputMethodManager inputMethodManager;
  private MenuItem localThemeMenuItem;
  /**
   * Set only by checkImeState in onCreate and not rechecked on resume.
   */
  private boolean imeEnabled = false;
  private boolean imeSelected = false;
  
  /**
   * Used here only to post the delayed setup prompt; posted Runnables run directly rather than
   * through handleMessage.
   */
  private Handler handler = new SetupMainHandler(this);
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Logger.log(TAG, "SetupMainActivity:onCreate");
    setContentView(R.layout.activity_main);
    // Must come after setContentView, which filled the toolbar field that this title is written
    // to.
    setToolbarTitle(R.string.title_main);
    checkImeState();
    if ((!this.imeEnabled) || (!this.imeSelected)) {
      // The prompt opens 500 ms after onCreate, on top of this screen.
      this.handler.postDelayed(new SetupMainStartSetupRunnable(this), 500L);
    }
    if (savedInstanceState != null)
    {
      // Looked up under the same keys, the class names, that onSaveInstanceState stores them with.
      this.recommendFragment = ((RecommendThemeFragment)getSupportFragmentManager().getFragment(savedInstanceState, RecommendThemeFragment.class.getName()));
      this.rankingFragment = ((RankingThemeFragment)getSupportFragmentManager().getFragment(savedInstanceState, RankingThemeFragment.class.getName()));
    }
    // If either lookup fails, both fragments are created anew, so the pair always comes from the
    // same source.
    if ((this.recommendFragment == null) || (this.rankingFragment == null))
    {
      this.recommendFragment = RecommendThemeFragment.newInstance();
      this.rankingFragment = RankingThemeFragment.newInstance();
    }
    this.drawerLayout = ((DrawerLayout)findViewById(R.id.drawer_layout));
    // The same string serves as both the open and the close description.
    this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, (Toolbar)findViewById(R.id.toolbar), R.string.drawer_toggle, R.string.drawer_toggle);
    // syncState makes the toolbar's drawer icon match whether the drawer is currently open or
    // closed.
    this.drawerToggle.syncState();
    this.drawerLayout.setDrawerListener(this.drawerToggle);
    ((AppBarLayout)findViewById(R.id.app_bar)).addOnOffsetChangedListener(this);
    initTabs();
  }
  
  // Keeps the two tab fragments for onCreate to read back when the screen is rebuilt.
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    getSupportFragmentManager().putFragment(outState, RecommendThemeFragment.class.getName(), this.recommendFragment);
    getSupportFragmentManager().putFragment(outState, RankingThemeFragment.class.getName(), this.rankingFragment);
  }
  
  private void checkImeState()
  {
    this.inputMethodManager = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
    if (SetupActivity.isThisImeEnabled(this, this.inputMethodManager)) {
      this.imeEnabled = true;
    }
    if (SetupActivity.isThisImeCurrent(this, this.inputMethodManager)) {
      this.imeSelected = true;
    }
  }
  
  private void initTabs()
  {
    this.tabLayout = ((TabLayout)findViewById(R.id.tab_layout));
    // The two tabs split the width.
    this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
    this.viewPager = ((ThemeViewPager)findViewById(R.id.view_pager));
    String[] titles = new String[2];
    titles[0] = getString(R.string.tab_recommend);
    titles[1] = getString(R.string.tab_ranking);
    List<Fragment> fragments = new ArrayList<>();
    
    fragments.add(this.recommendFragment);
    fragments.add(this.rankingFragment);
    this.pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager(), fragments, titles);
    this.viewPager.setAdapter(this.pagerAdapter);
    // SetupMainTabListener, which is set after this, moves the pager to the chosen tab itself.
    this.tabLayout.setupWithViewPager(this.viewPager);
    this.tabLayout.setTabsFromPagerAdapter(this.pagerAdapter);
    this.tabLayout.setOnTabSelectedListener(new SetupMainTabListener(this));
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.theme, menu);
    this.localThemeMenuItem = menu.findItem(R.id.menu_local_themes);
    this.localThemeMenuItem.setTitle(R.string.title_local_themes);
    return super.onCreateOptionsMenu(menu);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    switch (item.getItemId())
    {
    case android.R.id.home: 
      // Here the home button opens the drawer from the start edge instead of finishing as in
      // BaseActivity.
      this.drawerLayout.openDrawer(Gravity.START);
      break;
    case R.id.menu_local_themes: 
      startActivity(new Intent(this, LocalThemeActivity.class));
      break;
    default: 
      handled = super.onOptionsItemSelected(item);
      break;
    }
    return handled;
  }
  
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
    // An offset of 0 means the app bar is fully expanded; any scroll, for example to -40, turns
    // refresh off in both tabs.
    boolean expanded = verticalOffset == 0;
    this.recommendFragment.setRefreshEnabled(expanded);
    this.rankingFragment.setRefreshEnabled(expanded);
  }
  
  /**
   * The drawer's entries (android:onClick in activity_main): wallpaper, personalize, settings.
   */
  public void onDrawerItemClick(View view)
  {
    this.drawerLayout.closeDrawers();
    if (view.getId() == R.id.drawer_settings)
    {
      startActivity(new Intent(this, SettingActivity.class));
      return;
    }
    Intent intent = new Intent(this, NavigationActivity.class);
    // Any drawer entry other than settings and wallpaper, that is personalize, maps to
    // "FragmentPersonalize"; NavigationActivity reads this extra in onCreate or onNewIntent.
    intent.putExtra("FragmentType", view.getId() == R.id.drawer_wallpaper ? "FragmentWallpaper" : "FragmentPersonalize");
    startActivity(intent);
  }
}
