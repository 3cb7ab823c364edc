/*
 * Handles pull-to-refresh on the ranking list: it queues a Volley disk cache clear, empties the
 * adapter and resets its all-loaded flag, then passes page 0 to owner.loadPage.
 */
package com.landeza.emojikeyboard.theme;

import android.support.v4.widget.SwipeRefreshLayout;

class ThemeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final RankingThemeFragment owner;

  ThemeRefreshListener(RankingThemeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onRefresh() {
    owner.loader.initCache();
    if (owner.adapter != null) {
      owner.adapter.setAllLoaded(false);
      owner.adapter.clearItems();
    }
    owner.page = 0;
    owner.loadPage(owner.page);
  }
}
