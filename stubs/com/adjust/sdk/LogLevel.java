// Stand-in for the Adjust attribution SDK's log levels (com.adjust.sdk.LogLevel): called members only.
package com.adjust.sdk;

public enum LogLevel {
  VERBOSE
}
