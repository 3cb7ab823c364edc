/*
 * Retry-text handler: it switches ArtView to its online panel with only the progress bar visible,
 * then requests the feed, whose handler later shows the grid or the retry text.
 */
package com.landeza.emojikeyboard.cool.art;

import android.view.View;

class ShowLoadingClickListener implements View.OnClickListener {
    final ArtView artView;

    ShowLoadingClickListener(ArtView artView) {
        this.artView = artView;
    }

    @Override
    public void onClick(View view) {
        artView.onlinePanel.setVisibility(View.VISIBLE);
        artView.localArtPanel.setVisibility(View.GONE);
        artView.retryText.setVisibility(View.GONE);
        artView.progressBar.setVisibility(View.VISIBLE);
        artView.artGridView.setVisibility(View.GONE);
        artView.getOnlineArtFromServer();
    }
}
