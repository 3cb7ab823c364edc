/*
 * Tells the recommend grid how many columns each adapter item spans, choosing by the adapter's
 * view type.
 */
package com.landeza.emojikeyboard.theme;

import android.support.v7.widget.GridLayoutManager;

class RecommendSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  final RecommendThemeFragment owner;

  RecommendSpanSizeLookup(RecommendThemeFragment owner) {
    this.owner = owner;
  }

  @Override
  public int getSpanSize(int position) {
    int spanSize;
    // Type 1 takes one column and type 2 takes the full row; with the span count of 1 that
    // RecommendThemeFragment sets, both come to 1.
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
