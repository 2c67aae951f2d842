/*
 * Runs a login check for the splash activity, and only while it is visible. With a stored bearer
 * token, it restores the token and the logged-in email into static and application state and then
 * starts a task to load the logged-in user. Without a token, it clears both values and sends the
 * user to the login screen or straight to a deep link.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

public class SplashLoginCheckRunnable
  implements Runnable
{
  final SplashActivity activity;

  public SplashLoginCheckRunnable(SplashActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (this.activity.isVisible())
    {
      SharedPreferences prefs = UdemyApplication.getInstance().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
      if (prefs.contains(Constants.BEARER_TOKEN))
      {
        UdemyAPIConstants.bearerToken = prefs.getString(Constants.BEARER_TOKEN, null);
        this.activity.application.mLoggedUserEmail = prefs.getString(Constants.UDEMY_LOGGED_USER_EMAIL, null);
        new LoggedInUserTask(this, this.activity).execute();
      }
      else
      {
        UdemyAPIConstants.bearerToken = null;
        this.activity.application.mLoggedUserEmail = null;
        // For example, a deep link with the flag unset and isUfbApp false opens the deep link; if
        // any one of these three conditions differs, the login screen opens instead.
        if ((!this.activity.hasDeepLink) || (prefs.getBoolean(Constants.DL_NEEDS_LOGGED_IN_USER, false)) || (this.activity.application.isUfbApp()))
          SplashActivity.openLoginScreen(this.activity);
        else
          SplashActivity.openDeepLink(this.activity);
      }
    }
  }
}
