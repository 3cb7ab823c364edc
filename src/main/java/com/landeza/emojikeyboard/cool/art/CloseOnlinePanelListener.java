/*
 * Back-button handler that hides ArtView's online panel and shows its local art panel again,
 * ignoring the key code tag.
 */
package com.landeza.emojikeyboard.cool.art;

import android.view.View;

class CloseOnlinePanelListener implements View.OnClickListener {
    final ArtView artView;

    CloseOnlinePanelListener(ArtView artView) {
        this.artView = artView;
    }

    @Override
    public void onClick(View view) {
        artView.onlinePanel.setVisibility(View.GONE);
        artView.localArtPanel.setVisibility(View.VISIBLE);
    }
}
