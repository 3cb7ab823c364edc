/*
 * Retries the ranking list's current page when the empty view is tapped, then shows the loading or
 * empty view according to connectivity.
 */
package com.landeza.emojikeyboard.theme;

import android.view.View;

class ThemeRetryListener implements View.OnClickListener {

  final RankingThemeFragment owner;

  ThemeRetryListener(RankingThemeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.loadPage(owner.page);
    owner.showEmptyOrContent();
  }
}
