/*
 * End-to-end checks of the splash and login flow against the test server: a wrong password and
 * then a right one, deep links with and without a required user, and a stored token that the
 * server refuses.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashLoginTest extends AppTest {
  /**
   * This is the preferences file where the app keeps the session; the tests read and seed it
   * directly.
   */
  private final SharedPreferences prefs =
      RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

  @Test
  public void signsInThroughLoginAndRestoresTheSessionOnTheNextSplash() throws Exception {
    Activity login = next(launch(new Intent(Intent.ACTION_MAIN)));
    assertTrue(login instanceof LoginActivity);

    logIn(login, "ana@example.com", "wrong");
    assertEquals("401 Unauthorized", ((TextView) login.findViewById(R.id.login_error)).getText().toString());
    // A failed login must leave no token behind.
    assertFalse(prefs.contains(Constants.BEARER_TOKEN));

    logIn(login, "ana@example.com", "ana-secret");
    // A successful login finishes the login screen and hands off to a splash, which then restores
    // the session.
    assertTrue(login.isFinishing());
    assertEquals("ana@example.com", prefs.getString(Constants.UDEMY_LOGGED_USER_EMAIL, null));
    Activity main = next(launch(shadowOf(login).getNextStartedActivity()));
    assertTrue(main instanceof MainActivity);
    // After the splash restores the session, the in-memory token must equal the stored one.
    assertEquals(prefs.getString(Constants.BEARER_TOKEN, null), UdemyAPIConstants.bearerToken);
    assertEquals("ana@example.com", UdemyApplication.getInstance().mLoggedUserEmail);
    assertEquals(101L, UdemyApplication.getCurrentUser(main).getId().longValue());
  }

  @Test
  public void deepLinksOpenWithoutLoginOnlyWhenTheyNeedNoUser() throws Exception {
    Uri open = Uri.parse("https://www.veltaren.com/deeplink?courseId=7&needsLoggedInUser=false");
    Activity opened = next(launch(new Intent(Intent.ACTION_VIEW, open)));
    assertTrue(opened instanceof MainActivity);
    // The deep link's URI reaches the main screen unchanged, with no login in between.
    assertEquals(open, opened.getIntent().getData());

    Uri closed = Uri.parse("https://www.veltaren.com/deeplink?courseId=7&needsLoggedInUser=true");
    // With needsLoggedInUser=true, a signed-out user is sent to login instead.
    assertTrue(next(launch(new Intent(Intent.ACTION_VIEW, closed))) instanceof LoginActivity);
  }

  @Test
  public void aRefusedStoredTokenIsDroppedAndLoginOpens() throws Exception {
    // A token seeded before the splash and refused by the server must be dropped from both
    // preferences and memory, as LoggedInUserTask does on its not-auth path.
    prefs.edit().putString(Constants.BEARER_TOKEN, "expired").commit();
    assertTrue(next(launch(new Intent(Intent.ACTION_MAIN))) instanceof LoginActivity);
    assertFalse(prefs.contains(Constants.BEARER_TOKEN));
    assertNull(UdemyAPIConstants.bearerToken);
  }
}
