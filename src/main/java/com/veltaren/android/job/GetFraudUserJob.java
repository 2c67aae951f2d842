/*
 * Background job that asks the API whether a user is flagged and records the answer in a stored
 * preference saying whether the logged-in user may buy courses. A returned user with the same id
 * clears that permission, a 404 response grants it, and any other outcome leaves it as it was.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class GetFraudUserJob extends UdemyBaseJob {

  /**
   * Transient, so the injected services are left out when the job object is serialized.
   */
  @Inject transient UdemyApplication application;
  @Inject transient UdemyAPI.UdemyAPIClient apiClient;
  @Inject transient EventBus eventBus;

  private Long userId;

  public GetFraudUserJob(Long userId) {
    super(true, Priority.USER_FACING);
    this.userId = userId;
  }

  public GetFraudUserJob(Long userId, int delayInMs) {
    super(true, Priority.USER_FACING, delayInMs);
    this.userId = userId;
  }

  @Override
  public void onAdded() { }

  @Override
  public void onRun() {
    SharedPreferences prefs = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
    try {
      User fraudUser = apiClient.checkFraudUser(userId);
      // Compares the unboxed ids, because two boxed Long objects can differ even when their values
      // are equal.
      if (fraudUser != null && fraudUser.getId().longValue() == userId.longValue()) {
        // is a fraud user
        prefs.edit().putBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false).commit();
      }
    } catch (Throwable t) {
      if (t instanceof RetrofitError) {
        RetrofitError retrofitError = (RetrofitError)t;
        if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 404) {
          // not a fraud user
          prefs.edit().putBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, true).commit();
          return;
        }
      }
      // other errors: nothing to notify
    }
  }


  @Override
  protected void onCancel() { }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // Re-runs for any throwable except those for which isNotAuth405Exception reports true.
    return !isNotAuth405Exception(throwable);
  }
}
