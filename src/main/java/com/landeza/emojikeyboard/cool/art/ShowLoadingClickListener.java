package com.landeza.emojikeyboard.cool.art;

import android.view.View;

class ShowLoadingClickListener implements View.OnClickListener {
    final ArtView artView;

    ShowLoadingClickListener(ArtView artView) {
        this.artView = artView;
    }

    @Override
    public void onClick(View view) {
        artView.onlinePanel.setVisibility(0);
        artView.localArtPanel.setVisibility(8);
        artView.retryText.setVisibility(8);
        artView.progressBar.setVisibility(0);
        artView.artGridView.setVisibility(8);
        artView.getOnlineArtFromServer();
    }
}
