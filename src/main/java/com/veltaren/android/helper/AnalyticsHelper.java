package com.veltaren.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.apsalar.sdk.Apsalar;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.User;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class AnalyticsHelper {
  /**
   * Builds the device and app fields sent with analytics. Any throw inside turns the result into
   * null, so callers must handle a null return.
   */
  public static JSONObject getDeviceParameters(String userId) {
    JSONObject params = new JSONObject();
    try {
      // A null userId is sent as an empty string, so "user_id" is always present.
      if (userId == null) {
        params.put("user_id", "");
      } else {
        params.put("user_id", userId);
      }

      // the unique id for a user's device
      params.put("udid", Settings.Secure.getString(UdemyApplication.getInstance().getApplicationContext().getContentResolver(),
          Settings.Secure.ANDROID_ID));

      // Read now but added only at the end, and only when not blank; a missing token leaves the
      // key out.
      String deviceToken = UdemyApplication.getInstance().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE)
          .getString(Constants.DEVICE_TOKEN_KEY, null);

      // Application information
      PackageManager packageManager = UdemyApplication.getInstance().getPackageManager();
      ApplicationInfo applicationInfo = null;
      // A failed lookup is swallowed and leaves applicationInfo null, which gives the "(unknown)"
      // name instead of failing the whole method.
      try {
        applicationInfo = packageManager.getApplicationInfo(UdemyApplication.getInstance().getPackageName(), 0);
      } catch (final Exception e) {
      }
      final String applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
      params.put("app_name", applicationName); // the name of the app
      params.put("appid", UdemyApplication.getInstance().getPackageName()); // identifier: android package id

      String mac = UdemyApplication.getInstance().getNetworkInfo().getMacAddress();
      String ipAddress = UdemyApplication.getInstance().getNetworkInfo().getIpAddress();

      params.put("mac", mac); // The mac address of the device
      params.put("ip_address", ipAddress);

      // Device specific information
      params.put("device", Build.MODEL); // the model of the device
      params.put("system_version", Build.VERSION.RELEASE); // the version of the operating system
      // This lookup is not guarded on its own; if it throws, the outer catch makes the whole
      // method return null.
      params.put("app_version", UdemyApplication.getInstance().getPackageManager().getPackageInfo(UdemyApplication.getInstance().getPackageName(), 0).versionName); // the version of the app
      params.put("system_name", "Android OS"); // the name of the operating system

      // Locale specific information
      params.put("country", Locale.getDefault().getCountry()); // country identifier (NZ)
      params.put("lang", Locale.getDefault().getLanguage());   // language identifier  (en)

      // the name of the time zone
      params.put("timezone", TimeZone.getDefault().getDisplayName());

      // the raw offset of the time zone from GMT in milliseconds
      params.put("gmtoffset", TimeZone.getDefault().getRawOffset());

      params.put("a_id", "");
      params.put("v_id", "");
      params.put("ate", "0");

      if (StringUtils.isNotBlank(deviceToken)) {
        params.put("deviceToken", deviceToken);
      }

    } catch (Throwable t) {
      L.e(t);
      params = null;
    }

    return params;
  }

  /**
   * Sends an identify event only when a user is given and this is the main app. A null user id
   * throws here and is caught, so nothing is sent.
   */
  public static void identifyUser(String email,  User user) {
    if (user != null && UdemyApplication.getInstance().isMainApp()) {
      try {
        JSONObject params = new JSONObject();
        params.put("email", email);
        params.put("userId", user.getId().longValue());
        Apsalar.event("user_identify", params);
      } catch (Throwable t) {
        L.e(t);
      }
    }
  }
}
