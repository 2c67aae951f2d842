package unnamed;

import android.content.SharedPreferences;

import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;

public class SplashLoginCheckRunnable
  implements Runnable
{
  final SplashActivity activity;

  public SplashLoginCheckRunnable(SplashActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Skipped when the activity is no longer visible, so a late run opens no screen.
   */
  public void run()
  {
    if (this.activity.isVisible())
    {
      SharedPreferences prefs = UdemyApplication.getInstance().getSharedPreferences("UserInfo", 0);
      // A stored token restores the session before the logged-in user task runs.
      if (prefs.contains("com.veltaren.android.sa.googleAnalyticsTrain.user.bearer_token"))
      {
        UdemyAPIConstants.bearerToken = prefs.getString("com.veltaren.android.sa.googleAnalyticsTrain.user.bearer_token", null);
        this.activity.application.mLoggedUserEmail = prefs.getString("com.veltaren.android.sa.googleAnalyticsTrain.user.logged_in_user_email", null);
        new LoggedInUserTask(this, this.activity).execute();
      }
      else
      {
        // No token: clear the session globals; only a deep link needing no login, outside the Ufb
        // app, skips login.
        UdemyAPIConstants.bearerToken = null;
        this.activity.application.mLoggedUserEmail = null;
        if ((!this.activity.hasDeepLink) || (prefs.getBoolean("deeplink_needs_logged_in_user", false)) || (this.activity.application.isUfbApp()))
          SplashActivity.openLoginScreen(this.activity);
        else
          SplashActivity.openDeepLink(this.activity);
      }
    }
  }
}
