/*
 * Gives the ranking grid's column span for each item, chosen by the adapter's view type.
 */
package com.landeza.emojikeyboard.theme;

import android.support.v7.widget.GridLayoutManager;

class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  final RankingThemeFragment owner;

  ThemeSpanSizeLookup(RankingThemeFragment owner) {
    this.owner = owner;
  }

  @Override
  public int getSpanSize(int position) {
    int spanSize;
    // View type 1 fills one column and type 2 fills a whole row, meaning all of
    // owner.layoutManager's spans; with 3 spans, that is 1 versus 3.
    switch (owner.adapter.getItemViewType(position)) {
      case 1:
        spanSize = 1;
        break;
      case 2:
        spanSize = owner.layoutManager.getSpanCount();
        break;
      default:
        spanSize = -1;
        break;
    }

    return spanSize;
  }
}
