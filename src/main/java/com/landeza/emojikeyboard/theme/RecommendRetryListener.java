/*
 * Retries the recommended-theme request for the current page when the empty view is tapped, then
 * shows the loading or empty view according to connectivity.
 */
package com.landeza.emojikeyboard.theme;

import android.view.View;

class RecommendRetryListener implements View.OnClickListener {

  final RecommendThemeFragment owner;

  RecommendRetryListener(RecommendThemeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.loadRecommendPage(owner.page);
    owner.showEmptyOrContent();
  }
}
