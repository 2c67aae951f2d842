/*
 * Records, per key in the user-info preferences, when a job last ran, so callers can throttle
 * periodic work.
 */
package com.veltaren.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.Constants;

public class Utils {
  /**
   * True, and the time is stored under key, once the given minutes have passed since the last
   * time it was true; always true the first time.
   */
  public static synchronized boolean isJobTimeoutReached(String key, int minutes) {
    SharedPreferences prefs = UdemyApplication.getInstance().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
    long now = System.currentTimeMillis();
    // The long literal keeps minutes times 60000 from overflowing int; with 30 minutes, a call
    // 1,799,999 ms after the stored time returns false.
    if (prefs.contains(key) && now - prefs.getLong(key, 0) < minutes * 60000L) {
      return false;
    }
    // commit writes before returning, and the class-wide lock keeps two threads from both
    // returning true for one expired window.
    prefs.edit().putLong(key, now).commit();
    return true;
  }
}
