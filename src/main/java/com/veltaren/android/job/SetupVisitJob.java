/*
 * Job that requests a new visit from the API. When queued, it restarts the visit refresh timer and
 * discards the old visit token. When run, it sends the campaign (UTM) values kept in shared
 * preferences, deletes them so they go out only once, and leaves the response to a VisitCallback
 * built with this job. The refresh time is kept both in a static field of
 * UdemyAPIRequestInterceptor and in preferences.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import unnamed.VisitCallback;

public class SetupVisitJob extends UdemyBaseJob {

  @Inject UdemyAPI.UdemyAPIClient apiClient;
  @Inject public UdemyApplication application;

  String utmId                = null;
  String utmSource            = null;
  String utmTerm              = null;
  String utmMedium            = null;
  String utmContent           = null;
  String utmName              = null;
  String utmMatchType         = null;

  public SetupVisitJob() {
    super(true, Priority.USER_FACING);
  }

  @Override
  public void onAdded() {
    // refresh the timer right away
    updateVisitRefreshTimer(application);
    // drop the stored visit before a new one is requested
    application.removeFromSharedPref(Constants.VISIT_TOKEN_KEY);
    // Clears the interceptor's static copy as well, so neither the preference nor that field still
    // holds the old token.
    UdemyAPIRequestInterceptor.visitToken = null;
  }

  @Override
  public void onRun() {
    try {
      loadUtmParams();
      // The values are copied into the fields before the preferences are cleared; doing the two
      // steps in the other order would lose them.
      clearUtmParams();

      apiClient.getVisitHash(utmId, utmSource, utmTerm, utmMedium, utmMatchType, utmContent, utmName, new VisitCallback(this));
    } catch (Throwable t) {
      L.e(t);
    }
  }

  @Override
  protected void onCancel() {
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // Never re-run; onRun already catches and logs every throwable.
    return false;
  }

  public static void updateVisitRefreshTimer(Context context) {
    long visitRefreshTimer = System.currentTimeMillis();
    // The same millisecond value goes to the static field and to the preference, which keeps the
    // two in step.
    UdemyAPIRequestInterceptor.visitLastRefreshTime = visitRefreshTimer;
    SharedPreferences.Editor editor = context.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE).edit();
    editor.putLong(Constants.VISIT_REFRESH_TOKEN_KEY, visitRefreshTimer);
    editor.commit();
  }

  public static long getVisitRefreshTimer(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
    // Returns 0 when no refresh time has been stored yet.
    return prefs.getLong(Constants.VISIT_REFRESH_TOKEN_KEY, 0);
  }

  private void loadUtmParams() {
    utmId = application.getStringFromSharedPref(Constants.UTM_ID);
    utmSource = application.getStringFromSharedPref(Constants.UTM_SOURCE);
    utmTerm = application.getStringFromSharedPref(Constants.UTM_TERM);
    utmMedium = application.getStringFromSharedPref(Constants.UTM_MEDIUM);
    utmContent = application.getStringFromSharedPref(Constants.UTM_CONTENT);
    utmName = application.getStringFromSharedPref(Constants.UTM_NAME);
    utmMatchType = application.getStringFromSharedPref(Constants.UTM_MATCH_TYPE);
  }

  private void clearUtmParams() {
    for (int i = 0; i < Constants.UTM_CONSTANTS_ARRAY.length; i++) {
      application.removeFromSharedPref(Constants.UTM_CONSTANTS_ARRAY[i]);
    }
  }
}
