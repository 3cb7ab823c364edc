/*
 * Click handler that ignores every click; ArtView attaches it to the more button.
 */
package com.landeza.emojikeyboard.cool.art;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ArtView artView;

    NoOpClickListener(ArtView artView) {
        this.artView = artView;
    }

    @Override
    public void onClick(View view) {
    }
}
