/*
 * When the push registration broadcast carries a registration_id, runs DeviceParamsRunnable with
 * the application, that token and Constants.UM_EVENT_DEVICE_TOKEN on a new thread. This keeps the
 * work off the main thread, where onReceive runs; a broadcast without the extra does nothing.
 */
package com.veltaren.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltaren.android.helper.Constants;

import unnamed.DeviceParamsRunnable;

/**
 * Sends the device parameters with the token that the push service registered.
 */
public class PushRegistrationReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String token = intent.getStringExtra("registration_id");
    if (token != null) {
      new Thread(new DeviceParamsRunnable((UdemyApplication) context.getApplicationContext(), token,
          Constants.UM_EVENT_DEVICE_TOKEN)).start();
    }
  }
}
