/*
 * Handles pull-to-refresh on the recommended themes list: it queues a clear of the Volley disk
 * cache, empties the adapter and resets its all-loaded flag, then requests page 0 again.
 */
package com.landeza.emojikeyboard.theme;

import android.support.v4.widget.SwipeRefreshLayout;

class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final RecommendThemeFragment owner;

  RecommendRefreshListener(RecommendThemeFragment owner) {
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
    owner.loadRecommendPage(owner.page);
  }
}
