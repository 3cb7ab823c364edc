/*
 * Parses a recommend response body into a SparseArray of Theme objects and reports no more themes,
 * success or failure through its ThemeLoader.
 */
package com.landeza.emojikeyboard.theme;

import android.util.SparseArray;

import com.android.volley.Response;
import com.landeza.emojikeyboard.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class ThemeResponseListener implements Response.Listener {
  final ThemeLoader owner;

  ThemeResponseListener(ThemeLoader owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(Object response) {
    parseResponse((String) response);
  }

  public void parseResponse(String response) {
    Logger.log(ThemeLoader.TAG, "recommend response = " + response);
    try {
      JSONObject obj = new JSONObject(response);
      JSONArray array = obj.optJSONArray("items_data");
      Logger.log(ThemeLoader.TAG, "array.length() = " + (array == null ? 0 : array.length()));
      // A missing or empty items_data array counts as no more themes, not as a failure.
      if (array == null || array.length() <= 0) {
        owner.notifyNoMore();
      } else {
        SparseArray<Theme> themes = new SparseArray<>();
        for (int i = 0; i < array.length(); i++) {
          Theme theme = new Theme();
          JSONObject item = array.getJSONObject(i);
          // optString returns an empty string for a missing key, so absent fields do not abort the
          // item.
          theme.title = item.optString("title");
          theme.packageName = item.optString("package");
          theme.imageUrl = item.optString("img");
          theme.url = item.optString("url");
          // Keys run from 0 to n-1 in the order of the response array.
          themes.put(i, theme);
        }
        owner.dispatchThemes(themes);
      }
    } catch (Exception e) {
      owner.notifyFailure();
    }
  }
}
