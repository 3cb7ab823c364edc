/*
 * Turns any Volley error on a recommend request into the loader's failure callback, which reaches
 * the fragment's onLoadFailed while a listener is set.
 */
package com.landeza.emojikeyboard.theme;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThemeErrorListener implements Response.ErrorListener {

  final ThemeLoader owner;

  ThemeErrorListener(ThemeLoader owner) {
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    owner.notifyFailure();
  }

}
