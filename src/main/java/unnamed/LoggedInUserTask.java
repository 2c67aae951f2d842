/*
 * Runs from the splash once a stored session exists. It fetches the signed-in user on a background
 * thread, then on the main thread either drops a refused token and opens login, or records the
 * user, queues the fraud check and pending purchase enrolment, and opens the deep link or the main
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.veltaren.android.MainActivity;
import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.controller.PaymentController;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.AnalyticsHelper;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.GetFraudUserJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.UdemyBaseJob;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Loads the signed-in user after the splash restored the session, then opens the next screen.
 */
public class LoggedInUserTask
  extends AsyncTask<Void, Void, User>
{
  final SplashLoginCheckRunnable runnable;
  final SplashActivity activity;
  @Inject UdemyAPI.UdemyAPIClient apiClient;
  @Inject JobExecuter jobExecuter;
  @Inject PaymentController paymentController;
  /**
   * Written in doInBackground and read in onPostExecute; AsyncTask orders the two calls, so no
   * lock is needed.
   */
  boolean notAuth;

  public LoggedInUserTask(SplashLoginCheckRunnable runnable, SplashActivity activity)
  {
    this.runnable = runnable;
    this.activity = activity;
    // Fills the injected fields here so that apiClient is ready before execute runs
    // doInBackground.
    UdemyApplication.getObjectGraph().inject(this);
  }

  protected User doInBackground(Void... params)
  {
    try
    {
      return this.apiClient.getLoggedInUser();
    }
    catch (RetrofitError error)
    {
      L.e(error);
      // Only a 405 counts as a refused session; any other failure leaves notAuth false and goes on
      // with a null user.
      this.notAuth = UdemyBaseJob.isNotAuth405Exception(error);
      return null;
    }
  }

  protected void onPostExecute(User user)
  {
    if (this.notAuth)
    {
      // The stored token is no longer valid: drop it and sign in again.
      UdemyAPIConstants.bearerToken = null;
      this.activity.application.removeFromSharedPref(Constants.BEARER_TOKEN);
      SplashActivity.openLoginScreen(this.activity);
      return;
    }
    // A null user from a non-405 failure skips these steps, but the splash still moves on below,
    // so a network error does not stop the app.
    if (user != null)
    {
      UdemyApplication.setCurrentUser(user);
      AnalyticsHelper.identifyUser(this.activity.application.mLoggedUserEmail, user);
      this.jobExecuter.addJob(new GetFraudUserJob(user.getId()));
      this.paymentController.enrollUnconsumedPurchases();
    }
    // The deep-link path returns without calling finish; only the main-screen path finishes the
    // splash.
    if (this.activity.hasDeepLink)
    {
      SplashActivity.openDeepLink(this.activity);
      return;
    }
    this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    this.activity.finish();
  }
}
