/*
 * Volley error callback for a ranking request; any network or server error is reported to the
 * loader as a failure.
 */
package com.landeza.emojikeyboard.theme;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RankingErrorListener implements Response.ErrorListener {

    final ThemeLoader owner;
    RankingErrorListener(ThemeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.notifyFailure();
    }
}
