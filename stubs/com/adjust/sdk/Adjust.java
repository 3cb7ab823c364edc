// Stand-in for the Adjust attribution SDK (com.adjust.sdk.Adjust): called members only, no reports.
package com.adjust.sdk;

public class Adjust {
  public static void onCreate(AdjustConfig config) {
  }

  public static void onResume() {
  }

  public static void onPause() {
  }
}
