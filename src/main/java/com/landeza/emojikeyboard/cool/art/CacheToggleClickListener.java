/*
 * On click, switches the ArtView to its online panel and hides the local panel and progress bar.
 * It then shows either the retry text or the art grid, depending on whether a cached online art
 * info string is stored in default preferences.
 */
package com.landeza.emojikeyboard.cool.art;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

class CacheToggleClickListener implements View.OnClickListener{

    final ArtView artView;

    CacheToggleClickListener(ArtView artView) {

        this.artView = artView;
    }

    @Override
    public void onClick(View v) {
        // True when the cache preference is missing or empty, which shows the retry text instead
        // of the grid.
        boolean cachingArtView = TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(
                artView.context).getString("pref_online_art_info_cache_artview", ""));
        if (cachingArtView) {
            artView.onlinePanel.setVisibility(View.VISIBLE);
            artView.localArtPanel.setVisibility(View.GONE);
            artView.retryText.setVisibility(View.VISIBLE);
            artView.progressBar.setVisibility(View.GONE);
            artView.artGridView.setVisibility(View.GONE);
        } else {
            artView.onlinePanel.setVisibility(View.VISIBLE);
            artView.localArtPanel.setVisibility(View.GONE);
            artView.retryText.setVisibility(View.GONE);
            artView.progressBar.setVisibility(View.GONE);
            artView.artGridView.setVisibility(View.VISIBLE);
        }
    }
}
