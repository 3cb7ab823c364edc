/*
 * Runs after a load error: it scrolls the list up by the footer's height and redraws the adapter.
 */
package com.landeza.emojikeyboard.theme;

class ScrollAdjustRunnable implements Runnable {

  final ThemeBaseFragment owner;

  ScrollAdjustRunnable(ThemeBaseFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.recyclerView.scrollBy(0, -owner.footer.getViewHeight());
    owner.adapter.notifyDataSetChanged();
  }
}
