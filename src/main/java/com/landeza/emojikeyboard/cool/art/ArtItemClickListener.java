/*
 * When tapped, passes the art string at the position captured at bind time to the ArtView's
 * keyboard action listener, but taps on type 2 pages do nothing.
 */
package com.landeza.emojikeyboard.cool.art;

import android.view.View;

class ArtItemClickListener implements View.OnClickListener{

    final ArtRecyclerViewAdapter adapter;
    final int position;

    ArtItemClickListener(ArtRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.info.type != 2) {
            String txt = adapter.emojis.get(position);
            adapter.artView.keyboardActionListener.onTextInput(txt);
        }
    }
}
