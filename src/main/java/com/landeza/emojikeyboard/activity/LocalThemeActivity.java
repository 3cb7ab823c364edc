/*
 * Shows the locally stored themes in a two-column grid and lets the user toggle an edit mode from
 * the menu, which swaps the menu title between edit and done and passes the flag on to
 * LocalThemeAdapter. A button under the grid either sends the user to SetupDialogActivity, when
 * this keyboard is not the current input method, or opens a dialog with a text field to try it
 * out. Those steps run in the package's LocalTheme listener classes, which read the context and
 * dialog fields directly. Themes are reloaded on every resume, and the adapter's badges are
 * cleared on destroy.
 */
package com.landeza.emojikeyboard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.theme.LocalThemeAdapter;

public class LocalThemeActivity
  extends BaseActivity
{
  private MenuItem editMenuItem;
  private LocalThemeAdapter adapter;
  private RecyclerView recyclerView;
  private Button tryKeyboardButton;
  /**
   * Starts off and is flipped by each tap on the edit menu item.
   */
  private boolean editMode = false;
  /**
   * Package-private so the listener classes can reach them; context is set in initViews and dialog
   * in showTryKeyboardDialog.
   */
  Context context;
  AlertDialog dialog;
  private EditText editText;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_theme_local);
    // Must come after setContentView, because setupToolbar is what fills the toolbar that this
    // title is written to.
    setToolbarTitle(R.string.title_local_themes);
    initViews();
  }
  
  private void initViews()
  {
    this.context = this;
    this.adapter = new LocalThemeAdapter(this);
    this.recyclerView = ((RecyclerView)findViewById(R.id.local_theme_list));
    this.recyclerView.setHasFixedSize(true);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    this.tryKeyboardButton = ((Button)findViewById(R.id.local_try_keyboard));
    this.tryKeyboardButton.setOnClickListener(new LocalThemeClickListener(this));
  }
  
  /**
   * Builds a fresh dialog on each call from one layout with an EditText. Its close button only
   * dismisses it, and a touch outside does not cancel it.
   */
  final void showTryKeyboardDialog()
  {
    View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_local_theme_play, null);
    this.editText = ((EditText)view.findViewById(R.id.try_edit_text));
    this.dialog = new AlertDialog.Builder(this).setNegativeButton(getString(R.string.close), new LocalThemeDialogDismissListener(this)).create();
    this.dialog.setView(view);
    this.dialog.setCanceledOnTouchOutside(false);
    this.dialog.show();
    // The listener is attached before requestFocus, so the focus change that requestFocus causes
    // reaches it and the soft keyboard is forced open.
    this.editText.setOnFocusChangeListener(new LocalThemeFocusListener(this));
    this.editText.requestFocus();
  }
  
  protected void onResume()
  {
    super.onResume();
    if (this.adapter != null) {
      this.adapter.reloadThemes();
    }
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.theme_edit, menu);
    this.editMenuItem = menu.findItem(R.id.menu_edit);
    this.editMenuItem.setTitle(R.string.edit);
    return super.onCreateOptionsMenu(menu);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Only the edit item is handled here; every other item, including the up arrow, falls through
    // to BaseActivity.
    boolean handled = true;
    switch (item.getItemId())
    {
    case R.id.menu_edit: 
      this.editMode = (!this.editMode);
      updateEditMenuItem(this.editMode);
      this.adapter.setEditMode(this.editMode);
      break;
    default: 
      handled = super.onOptionsItemSelected(item);
      break;
    }
    return handled;
  }
  
  private void updateEditMenuItem(boolean inEditMode)
  {
    // Null until onCreateOptionsMenu has run.
    if (this.editMenuItem != null)
    {
      if (!inEditMode)
      {
        this.editMenuItem.setTitle(R.string.edit);
      }
      else
      {
        this.editMenuItem.setTitle(R.string.done);
      }
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    this.adapter.clearBadges();
  }
}
