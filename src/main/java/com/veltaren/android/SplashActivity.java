/*
 * On create, records whether a deep link needs a signed-in user and schedules
 * SplashLoginCheckRunnable on the main looper. The delay depends on whether a link is present. The
 * runnable gets this activity. isVisible reports whether the splash is still in front, and the two
 * static helpers route onward and finish the splash so Back cannot return to it.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.veltaren.android.helper.Constants;

import unnamed.SplashLoginCheckRunnable;

/**
 * The launcher: shows the splash, then checks the stored login.
 */
public class SplashActivity extends Activity {
  public UdemyApplication application;
  public boolean hasDeepLink;
  private boolean resumed;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    application = (UdemyApplication) getApplication();
    Uri deepLink = getIntent().getData();
    hasDeepLink = deepLink != null;
    if (hasDeepLink) {
      // A missing query parameter parses as false. commit writes synchronously, so the flag is
      // stored before the delayed check can run.
      getSharedPreferences(Constants.USER_INFO_PREF_STR, MODE_PRIVATE).edit().putBoolean(Constants.DL_NEEDS_LOGGED_IN_USER,
          Boolean.parseBoolean(deepLink.getQueryParameter(Constants.NOTIFICATION_NEEDS_LOGGED_IN_USER_KEY))).commit();
    }
    // The posted callback is not removed in onPause, so it can fire after the splash has left the
    // front; isVisible tells that case apart.
    new Handler(Looper.getMainLooper()).postDelayed(new SplashLoginCheckRunnable(this),
        hasDeepLink ? Constants.SPLASH_SCREEN_TIME_OUT_DEEPLINK : Constants.SPLASH_SCREEN_TIME_OUT);
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  protected void onPause() {
    resumed = false;
    super.onPause();
  }

  /**
   * True only between onResume and onPause, and only while the activity is not finishing.
   */
  public boolean isVisible() {
    return resumed && !isFinishing();
  }

  public static void openLoginScreen(SplashActivity activity) {
    activity.startActivity(new Intent(activity, LoginActivity.class));
    activity.finish();
  }

  public static void openDeepLink(SplashActivity activity) {
    // The deep-link Uri is passed on to MainActivity as the Intent's data.
    activity.startActivity(new Intent(activity, MainActivity.class).setData(activity.getIntent().getData()));
    activity.finish();
  }
}
