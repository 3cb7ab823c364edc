// Stand-in for the Solo Search SDK (com.solo.search.SoloSearch): called members only, no search.
package com.solo.search;

import android.content.Context;

public class SoloSearch {
  public static void initialize(Context context, String id1, String id2) {
  }
}
