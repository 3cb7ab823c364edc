/*
 * Builds paged market URLs, sends them as GET requests on the app-wide Volley queue, and reports
 * results to a single ThemeLoadCallback. Recommend requests go to ThemeResponseListener and
 * ThemeErrorListener, and ranking requests go to the Ranking listeners. Those listeners call back
 * into notifyNoMore, notifyFailure or dispatchThemes, which forward to the callback only while one
 * is set. Every request carries the same static TAG, which cancelRequests uses to drop them.
 */
package com.landeza.emojikeyboard.theme;

import android.content.Context;
import android.util.SparseArray;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.landeza.emojikeyboard.util.Logger;

public class ThemeLoader {

  static final String TAG = ThemeLoader.class.getCanonicalName();
  private RequestQueue requestQueue;
  private ThemeLoadCallback listener;
  private Context context;

  public ThemeLoader(Context context) {
    this.context= context.getApplicationContext();
    // The queue comes from the VolleyManager singleton, so all loaders share one queue.
    requestQueue = VolleyManager.getInstance().getRequestQueue();
  }

  public void setListener(ThemeLoadCallback listener) {
    this.listener = listener;
  }

  public void loadRecommendTheme(int page){
    Logger.log(TAG, "loadRecommendTheme, page = " + page);
    StringRequest stringRequest = new StringRequest(Request.Method.GET, buildRecommendUrl(page),
        new ThemeResponseListener(this), new ThemeErrorListener(this));
    stringRequest.setTag(TAG);
    requestQueue.add(stringRequest);
  }

  public void loadRankingTheme(int page){
    Logger.log(TAG, "loadRankingTheme, page = " + page);
    StringRequest stringRequest = new StringRequest(Request.Method.GET, buildRankingUrl(page),
        new RankingResponseListener(this), new RankingErrorListener(this));
    stringRequest.setTag(TAG);
    requestQueue.add(stringRequest);
  }

  public void initCache(){
    // The refresh listeners call this just before reloading page 0, so the clear is queued ahead
    // of the new request.
    VolleyManager.getInstance().initDiskCache();
  }

  // The theme market's address; the system property "theme.market" points it elsewhere.
  private static String marketHost() {
    return System.getProperty("theme.market", "http://api.keyboard-market.example");
  }

  private String buildRecommendUrl(int page) {
    StringBuffer recommendUrlBuffer = new StringBuffer();
    // For example, page 3 yields ...themes/recommend?page=3&size=10&version_code=1; the size of 10
    // matches the short-page check in RecommendThemeFragment.
    recommendUrlBuffer.append(marketHost() + "/v0/keyboard/market/themes/recommend?");
    recommendUrlBuffer.append("page=");
    recommendUrlBuffer.append(page);
    recommendUrlBuffer.append("&size=");
    recommendUrlBuffer.append(10);
    recommendUrlBuffer.append("&version_code=1");
    Logger.log(TAG, "recommendUrlBuffer.toString() = " + recommendUrlBuffer.toString());
    return recommendUrlBuffer.toString();
  }

  private String buildRankingUrl(int page) {
    StringBuffer rankingUrlBuffer = new StringBuffer();
    // Same shape as the recommend URL, but it asks for 20 themes per page; for example, page 0
    // gives ...themes?page=0&size=20&version_code=114.
    rankingUrlBuffer.append(marketHost() + "/v0/keyboard/market/themes?");
    rankingUrlBuffer.append("page=");
    rankingUrlBuffer.append(page);
    rankingUrlBuffer.append("&size=");
    rankingUrlBuffer.append(20);
    rankingUrlBuffer.append("&version_code=114");
    Logger.log(TAG, "rankingUrlBuffer.toString() = " + rankingUrlBuffer.toString());
    return rankingUrlBuffer.toString();
  }

  /**
   * The listener is null before setListener and after cancelRequests, and in that case the result
   * is dropped.
   */
  final void notifyNoMore() {
    if (listener != null) {
      listener.onLoadEmpty();
    }
  }

  final void notifyFailure() {
    if (listener != null) {
      listener.onLoadFailed();
    }
  }

  void dispatchThemes(SparseArray<Theme> themes) {
    if (listener != null) {
      listener.onLoadSuccess(themes);
    }
  }

  public void cancelRequests() {
    // Clearing the listener first drops any response still being delivered. Because the queue is
    // shared and TAG is static, cancelAll removes the pending requests of every ThemeLoader, not
    // only this one.
    setListener(null);
    if (requestQueue != null) {
      requestQueue.cancelAll(TAG);
    }
  }
}
