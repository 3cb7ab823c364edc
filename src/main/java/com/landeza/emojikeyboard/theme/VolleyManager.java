/*
 * Holds the process-wide Volley RequestQueue, created lazily against the application instance, and
 * can queue a clear of its disk cache.
 */
package com.landeza.emojikeyboard.theme;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.landeza.emojikeyboard.ImeApplication;

import java.io.File;

public class VolleyManager { 

  private static final Object LOCK = new Object();
  private static VolleyManager instance;
  private RequestQueue requestQueue;

  public static VolleyManager getInstance() {
    // Creation happens under LOCK, so concurrent first calls get the same instance.
    synchronized (LOCK) {
      if (instance == null) {
        instance = new VolleyManager();
      }

      return instance;
    }
  }

  public RequestQueue getRequestQueue() {
    if (requestQueue == null) {
      // Built on first use from ImeApplication's instance, so no activity context is held.
      requestQueue = Volley.newRequestQueue(ImeApplication.getInstance());
    }

    return requestQueue;
  }

  // Queues a request that clears the volley disk cache.
  public void initDiskCache() {
    // Points at the volley directory under the app cache dir, which is Volley.newRequestQueue's
    // default cache location; the null callback means nothing runs when the clear completes.
    File cacheDir = new File(ImeApplication.getInstance().getCacheDir(), "volley");
    DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir);
    getRequestQueue().add(new ClearCacheRequest(diskBasedCache, null));
  }
}
