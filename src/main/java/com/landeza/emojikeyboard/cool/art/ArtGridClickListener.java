/*
 * Click listener that ArtGridAdapter sets on each grid image, holding that adapter.
 */
package com.landeza.emojikeyboard.cool.art;

import android.view.View;

class ArtGridClickListener implements View.OnClickListener{

    final ArtGridAdapter adapter;

    ArtGridClickListener(ArtGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
