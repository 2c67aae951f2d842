/*
 * Holds process-wide state. onCreate builds the one object graph that activities and jobs inject
 * from, restores the stored visitor token into the request interceptor, and queues SetupVisitJob.
 * The order matters: the graph must exist before the job executor is taken from it, and the token
 * is set before any queued request runs. The shared-preference helpers all use the private file
 * named by USER_INFO_PREF_STR, the same file that SplashActivity and the lecture screens open
 * directly.
 */
package com.veltaren.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.apsalar.sdk.Apsalar;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.SetupVisitJob;

import dagger.ObjectGraph;

import org.json.JSONObject;

public class UdemyApplication extends Application {
  /**
   * These statics stay null until onCreate has run, so getInstance and getObjectGraph must not be
   * used before then.
   */
  private static UdemyApplication instance;
  private static ObjectGraph objectGraph;
  private static User currentUser;

  public String mLoggedUserEmail;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    objectGraph = ObjectGraph.create(new UdemyModule(this));
    UdemyAPIRequestInterceptor.visitorToken = getStringFromSharedPref(Constants.VISITOR_TOKEN_KEY);
    objectGraph.get(JobExecuter.class).addJob(new SetupVisitJob());
  }

  public static UdemyApplication getInstance() {
    return instance;
  }

  public static ObjectGraph getObjectGraph() {
    return objectGraph;
  }

  /**
   * The user that LoggedInUserTask loaded, or null.
   */
  public static User getCurrentUser(Context context) {
    return currentUser;
  }

  /**
   * Kept only in memory: it is lost when the process dies and must be set again after a restart.
   */
  public static void setCurrentUser(User user) {
    currentUser = user;
  }

  public static void sendDeviceParameters(Context context, String eventName, JSONObject params) {
    Apsalar.event(eventName, params);
  }

  public NetworkInfo getNetworkInfo() {
    // formatIpAddress reads the int low byte first, so 0x0100A8C0 becomes 192.168.0.1.
    WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
    return new NetworkInfo(wifiInfo.getMacAddress(), Formatter.formatIpAddress(wifiInfo.getIpAddress()));
  }

  /**
   * Returns null for a missing key. The writers use commit, so a value is on disk by the time they
   * return.
   */
  public String getStringFromSharedPref(String key) {
    return getUserInfo().getString(key, null);
  }

  public void addToSharedPref(String key, String value) {
    getUserInfo().edit().putString(key, value).commit();
  }

  public void removeFromSharedPref(String key) {
    getUserInfo().edit().remove(key).commit();
  }

  /**
   * The build kind comes from the channel string resource; for any other value both checks return
   * false.
   */
  public boolean isMainApp() {
    return Constants.BM_CHANNEL_MAIN_APP.equals(getString(R.string.channel));
  }

  public boolean isUfbApp() {
    return Constants.BM_CHANNEL_UFB_APP.equals(getString(R.string.channel));
  }

  private SharedPreferences getUserInfo() {
    return getSharedPreferences(Constants.USER_INFO_PREF_STR, MODE_PRIVATE);
  }

  /**
   * The device's Wi-Fi MAC and IP addresses.
   */
  public static class NetworkInfo {
    private final String macAddress;
    private final String ipAddress;

    NetworkInfo(String macAddress, String ipAddress) {
      this.macAddress = macAddress;
      this.ipAddress = ipAddress;
    }

    public String getMacAddress() { return macAddress; }
    public String getIpAddress() { return ipAddress; }
  }
}
