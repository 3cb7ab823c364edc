// Stand-in for the Adjust attribution SDK's configuration (com.adjust.sdk.AdjustConfig): called members only.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
  public static final String ENVIRONMENT_PRODUCTION = "production";

  public AdjustConfig(Context context, String appToken, String environment) {
  }

  public void setLogLevel(LogLevel logLevel) {
  }
}
