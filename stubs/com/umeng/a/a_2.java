// Stand-in for the Umeng analytics SDK's session calls (com.umeng.a.a_2): a(context) on pause,
// b(context) on resume; no reports.
package com.umeng.a;

import android.content.Context;

public class a_2 {
  public static void a(Context context) {
  }

  public static void b(Context context) {
  }
}
