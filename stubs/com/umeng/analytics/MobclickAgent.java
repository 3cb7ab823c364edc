// Stand-in for the Umeng analytics SDK's session calls (com.umeng.analytics.MobclickAgent):
// onResume and onPause of each screen; no reports.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
  public static void onPause(Context context) {
  }

  public static void onResume(Context context) {
  }
}
