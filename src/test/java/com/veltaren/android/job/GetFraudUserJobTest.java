/*
 * Checks the fraud lookup that sign-in queues. It stores whether the user may buy courses and logs
 * one identify call; other errors leave the stored flag alone; and only a 405 stops retries.
 */
package com.veltaren.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.AppTest;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetFraudUserJobTest extends AppTest {
  private final SharedPreferences prefs = UdemyApplication.getInstance().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

  /**
   * Messages under the analytics log tag that record an identify call.
   */
  private List<String> identified() {
    return ShadowLog.getLogsForTag("Apsalar").stream().map(log -> log.msg).filter(msg -> msg.startsWith("user_identify")).toList();
  }

  @Test
  public void aFraudListedUserCannotBuyCourses() throws Exception {
    signIn("ben@example.com", "ben-secret");
    // The await returns only once the flag exists, so the assertion reads the stored value, which
    // must be false for this user.
    assertFalse(await(() -> prefs.contains(Constants.LOGGED_IN_USER_CAN_BUY_COURSES)) && prefs.getBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, true));
    // Exactly one identify call, carrying the email and the user's id.
    assertEquals(List.of("user_identify {\"email\":\"ben@example.com\",\"userId\":102}"), identified());
  }

  @Test
  public void anUnlistedUserCanBuyCourses() throws Exception {
    signIn("ana@example.com", "ana-secret");
    assertTrue(await(() -> prefs.contains(Constants.LOGGED_IN_USER_CAN_BUY_COURSES)) && prefs.getBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false));
    assertEquals(List.of("user_identify {\"email\":\"ana@example.com\",\"userId\":101}"), identified());
  }

  @Test
  public void otherErrorsChangeNothingAndOnlyA405IsNotRetried() {
    // Seeds true so the test can see that a failing run leaves the flag unchanged.
    prefs.edit().putBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, true).commit();
    UdemyAPIConstants.bearerToken = "not-a-token";
    GetFraudUserJob job = new GetFraudUserJob(102L);
    // Injection is done by hand because the job runs directly, not through the executer.
    UdemyApplication.getObjectGraph().inject(job);
    job.onRun();
    assertTrue(prefs.getBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false));

    Response notAuth = new Response("http://127.0.0.1/", 405, "Method Not Allowed", Collections.emptyList(), null);
    // A 405 from the server is final, while any other throwable asks for a rerun.
    assertFalse(job.shouldReRunOnThrowable(RetrofitError.httpError("http://127.0.0.1/", notAuth, null, null)));
    assertTrue(job.shouldReRunOnThrowable(new RuntimeException()));
  }
}
