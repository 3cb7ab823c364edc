/*
 * Click listener that ArtRecyclerViewHolder sets on each item's root view; a tap only writes an
 * error-level log entry.
 */
package com.landeza.emojikeyboard.cool.art;

import android.util.Log;
import android.view.View;

class ArtHolderClickListener implements View.OnClickListener{
    final ArtRecyclerViewHolder holder;

    ArtHolderClickListener(ArtRecyclerViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.e("ArtView", "current position = ");
    }
}
