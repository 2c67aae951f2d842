/*
 * Logs each event; sends nothing.
 */
package com.apsalar.sdk;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK, which can't be had here: it writes each event to the Android
 * log under the tag "Apsalar".
 */
public class Apsalar {
  public static void event(String name, JSONObject params) {
    Log.i("Apsalar", name + " " + params);
  }
}
