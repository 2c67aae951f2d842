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
  boolean notAuth;

  public LoggedInUserTask(SplashLoginCheckRunnable paramSplashLoginCheckRunnable, SplashActivity paramSplashActivity)
  {
    this.runnable = paramSplashLoginCheckRunnable;
    this.activity = paramSplashActivity;
    UdemyApplication.getObjectGraph().inject(this);
  }

  protected User doInBackground(Void... paramVarArgs)
  {
    try
    {
      return this.apiClient.getLoggedInUser();
    }
    catch (RetrofitError localRetrofitError)
    {
      L.e(localRetrofitError);
      this.notAuth = UdemyBaseJob.isNotAuth405Exception(localRetrofitError);
      return null;
    }
  }

  protected void onPostExecute(User paramUser)
  {
    if (this.notAuth)
    {
      // The stored token is no longer valid: drop it and sign in again.
      UdemyAPIConstants.bearerToken = null;
      this.activity.application.removeFromSharedPref(Constants.BEARER_TOKEN);
      SplashActivity.openLoginScreen(this.activity);
      return;
    }
    if (paramUser != null)
    {
      UdemyApplication.setCurrentUser(paramUser);
      AnalyticsHelper.identifyUser(this.activity.application.mLoggedUserEmail, paramUser);
      this.jobExecuter.addJob(new GetFraudUserJob(paramUser.getId()));
      this.paymentController.enrollUnconsumedPurchases();
    }
    if (this.activity.hasDeepLink)
    {
      SplashActivity.openDeepLink(this.activity);
      return;
    }
    this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    this.activity.finish();
  }
}
