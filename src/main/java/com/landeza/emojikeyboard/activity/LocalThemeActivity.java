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

import com.landeza.emojikeyboard.theme.LocalThemeAdapter;

/**
 * Grid of local themes with an edit toggle in the menu and a button to try the keyboard.
 */
public class LocalThemeActivity
  extends BaseActivity
{
  private MenuItem editMenuItem;
  private LocalThemeAdapter adapter;
  private RecyclerView recyclerView;
  private Button tryKeyboardButton;
  /**
   * Starts off; each toggle pushes the new value to both the menu item and the adapter so they
   * stay in step.
   */
  private boolean editMode = false;
  Context context;
  AlertDialog dialog;
  private EditText editText;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903069);
    setToolbarTitle(2131231082);
    initViews();
  }
  
  private void initViews()
  {
    this.context = this;
    this.adapter = new LocalThemeAdapter(this);
    this.recyclerView = ((RecyclerView)findViewById(2131689683));
    this.recyclerView.setHasFixedSize(true);
    this.recyclerView.setAdapter(this.adapter);
    // Two columns per row.
    this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    this.tryKeyboardButton = ((Button)findViewById(2131689684));
    this.tryKeyboardButton.setOnClickListener(new LocalThemeClickListener(this));
  }
  
  /**
   * Only reached when this keyboard is current; otherwise the click listener opens the setup
   * prompt. Outside touches are ignored, so the negative button is the way to close it.
   */
  final void showTryKeyboardDialog()
  {
    View view = LayoutInflater.from(this.context).inflate(2130903086, null);
    this.editText = ((EditText)view.findViewById(2131689711));
    this.dialog = new AlertDialog.Builder(this).setNegativeButton(getString(2131231049), new LocalThemeDialogDismissListener(this)).create();
    this.dialog.setView(view);
    this.dialog.setCanceledOnTouchOutside(false);
    this.dialog.show();
    // The focus listener forces the soft keyboard visible, so requesting focus right after opens
    // the keyboard inside the dialog.
    this.editText.setOnFocusChangeListener(new LocalThemeFocusListener(this));
    this.editText.requestFocus();
  }
  
  protected void onResume()
  {
    super.onResume();
    // Reloads every time the screen comes back to the front.
    if (this.adapter != null) {
      this.adapter.reloadThemes();
    }
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(2131755012, menu);
    this.editMenuItem = menu.findItem(2131690070);
    this.editMenuItem.setTitle(2131231081);
    return super.onCreateOptionsMenu(menu);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    switch (item.getItemId())
    {
    case 2131690070: 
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
    // Null until the options menu has been created.
    if (this.editMenuItem != null)
    {
      if (!inEditMode)
      {
        this.editMenuItem.setTitle(2131231081);
      }
      else
      {
        this.editMenuItem.setTitle(2131231083);
      }
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    this.adapter.clearBadges();
  }
}
