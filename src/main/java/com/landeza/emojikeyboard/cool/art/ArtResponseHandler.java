/*
 * Receives the asynchronous art feed reply that ArtView requests and drives its online panel. A
 * failure swaps the progress bar for the retry text. A success caches the raw JSON in preferences,
 * rebuilds the tabs from that cache and shows the grid. A reply without items then clears the
 * cache again and sets the update flag, so the next visibility change fetches anew.
 */
package com.landeza.emojikeyboard.cool.art;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ArtResponseHandler extends AsyncHttpResponseHandler {
    final ArtView artView;

    ArtResponseHandler(ArtView artView) {
        this.artView = artView;
    }

    /**
     * Leaves only the retry text visible; tapping it runs ShowLoadingClickListener, which requests
     * the feed again.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("ArtView", "Get arts fail");
        artView.progressBar.setVisibility(View.GONE);
        artView.retryText.setVisibility(View.VISIBLE);
        artView.artGridView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.d("artdev", "onSuccess");
        String response = new String(responseBody);
        Log.d("ArtView", "Get arts from server: " + response);
        ArtItemList artItemList;
        try {
            artItemList = new Gson().fromJson(response, new OnlineArtTypeToken(artView).getType());
            try {
                artView.preferences.edit().putBoolean("pref_online_art_package_updated", false).apply();
                artView.preferences.edit().putString("pref_online_art_info_cache_artview", response).apply();
                // setupViewPager rebuilds the tabs through loadArtInfos, which reads the cache
                // written just above, so that write must come first.
                artView.setupViewPager();
                artView.progressBar.setVisibility(View.GONE);
                artView.retryText.setVisibility(View.GONE);
                artView.artGridView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that does not parse still counts as received: the cache stays as it is
            return;
        }
        // Runs only after a successful parse; with Gson an empty body parses to null and is
        // handled here too.
        if (artItemList == null || artItemList.items == null || artItemList.items.length == 0) {
            Log.d("artdev", "responseBody == null");
            artView.preferences.edit().putBoolean("pref_online_art_package_updated", true).apply();
            artView.preferences.edit().putString("pref_online_art_info_cache_artview", "").apply();
        }
    }
}
