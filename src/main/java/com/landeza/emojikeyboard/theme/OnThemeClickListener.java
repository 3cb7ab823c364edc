/*
 * Callbacks for a theme row tap and for a footer that requests the next page.
 */
package com.landeza.emojikeyboard.theme;

import android.view.View;

public interface OnThemeClickListener {

    void onItemClick(View v, int position);

    void onLoadMore(FooterViewHolder holder);

}
