/*
 * Parses a ranking response string into Theme objects and hands them to the loader. A missing or
 * empty items_data array reports that there are no more themes, and any parse error reports a
 * failure.
 */
package com.landeza.emojikeyboard.theme;

import android.util.SparseArray;

import com.android.volley.Response;
import com.landeza.emojikeyboard.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class RankingResponseListener implements Response.Listener {

    final ThemeLoader owner;
    RankingResponseListener(ThemeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

    public void parseResponse(String responseStr) {
        Logger.debug(ThemeLoader.TAG, "ranking response = " + responseStr);
        try {
            JSONObject responseObj = new JSONObject(responseStr);
            JSONArray array = responseObj.optJSONArray("items_data");
            Logger.debug(ThemeLoader.TAG, "array.length() = " + (array == null ? 0 : array.length()));
            // An empty page ends loading instead of counting as an error.
            if (array == null || array.length() <= 0) {
                owner.notifyNoMore();
                return;
            }
            SparseArray<Theme> themeArray = new SparseArray<Theme>();
            JSONObject object;
            Theme theme;
            // Each entry is stored under its array index, so the keys run from 0 to n-1 and
            // flatten back in response order; missing fields become empty strings through
            // optString.
            for (int i = 0; i < array.length(); i++) {
                theme = new Theme();
                object = array.getJSONObject(i);
                theme.title = object.optString("title");
                theme.packageName = object.optString("package");
                theme.imageUrl = object.optString("img");
                theme.url = object.optString("url");
                themeArray.put(i, theme);
            }
            owner.dispatchThemes(themeArray);
        } catch (Exception e) {
            owner.notifyFailure();
        }
    }
}
