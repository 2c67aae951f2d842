/*
 * Parses the referrer extra as a query string and copies each key of Constants.UTM_CONSTANTS_ARRAY
 * that it contains into the app's shared preferences. Keys that are absent leave any earlier
 * stored value untouched.
 */
package com.veltaren.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.veltaren.android.helper.Constants;

/**
 * Stores the utm values of the install referrer for the next SetupVisitJob.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String referrer = intent.getStringExtra("referrer");
    if (referrer == null) {
      return;
    }
    // The leading ? lets Uri parse a bare "a=1&b=2" string as a query, so getQueryParameter("a")
    // gives "1".
    Uri values = Uri.parse("?" + referrer);
    UdemyApplication application = (UdemyApplication) context.getApplicationContext();
    for (String key : Constants.UTM_CONSTANTS_ARRAY) {
      String value = values.getQueryParameter(key);
      if (value != null) {
        application.addToSharedPref(key, value);
      }
    }
  }
}
