/*
 * Logs under one tag. d formats only when arguments are given, so a message with a stray percent
 * sign and no arguments is logged as it is.
 */
package com.veltaren.android.helper;

import android.util.Log;

/**
 * Logging helpers.
 */
public class L {
  private static final String TAG = "Udemy";

  public static void e(Throwable t) {
    Log.e(TAG, String.valueOf(t), t);
  }

  public static void d(String format, Object... args) {
    Log.d(TAG, args.length == 0 ? format : String.format(format, args));
  }
}
