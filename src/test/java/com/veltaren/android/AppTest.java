/*
 * Base for the app's Robolectric tests. All subclasses share one server through a static field,
 * and each test waits until earlier requests settle. The launch, next, logIn and signIn helpers
 * drive the real screens from splash to main. await pumps the main looper between polls, so
 * results that background work posts there are delivered.
 */
package com.veltaren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.helper.Constants;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * Starts the stub API server once, points the app at it through the base-URL setting, waits out
 * the requests of the jobs that a test before left running, and clears the session that it may
 * have left in static fields.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  /**
   * Static, so it outlives test classes in the same JVM; its requests list is the log that tests
   * search for sent calls.
   */
  public static ApiServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    // Only the first test class starts the server; later classes reuse it and the base-URL
    // setting.
    if (server == null) {
      server = new ApiServer(0, new File("stubs/data.json"));
      System.setProperty(UdemyModule.API_BASE_URL_SETTING, server.getUrl());
    }
  }

  @Before
  public void clearSession() throws Exception {
    // Lets the jobs that an earlier test left running finish their requests before this test reads the log.
    for (int seen = -1; seen != server.requests.size(); Thread.sleep(300)) {
      // The loop ends only when the count stays the same across a 300 ms sleep; starting at -1
      // forces at least one pass.
      seen = server.requests.size();
    }
    UdemyAPIConstants.bearerToken = null;
    UdemyAPIRequestInterceptor.visitToken = null;
    UdemyApplication.setCurrentUser(null);
  }

  /** Starts the activity that the intent names (the splash when it names none), as Android would. */
  @SuppressWarnings("unchecked")
  public static Activity launch(Intent intent) throws Exception {
    // An intent with no component, such as the ACTION_MAIN and ACTION_VIEW ones the tests build,
    // starts the splash.
    String name = intent.getComponent() == null ? SplashActivity.class.getName() : intent.getComponent().getClassName();
    return Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
  }

  /** Waits out the splash and starts the screen that it opens. */
  public static Activity next(Activity splash) throws Exception {
    // Advances the looper clock by the splash delay, so its timed handoff runs without waiting in
    // real time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_TIME_OUT));
    return launch(await(() -> shadowOf(splash).getNextStartedActivity()));
  }

  /** Types into the login screen and taps its button; waits for the next screen or an error. */
  public static void logIn(Activity login, String email, String password) throws Exception {
    ((EditText) login.findViewById(R.id.email)).setText(email);
    ((EditText) login.findViewById(R.id.password)).setText(password);
    TextView error = login.findViewById(R.id.login_error);
    // Clearing the error first lets the await tell a new error from one left by an earlier
    // attempt.
    error.setText("");
    login.findViewById(R.id.login_button).performClick();
    // Returns once the login screen starts another activity or shows any error text; the caller
    // checks which one happened.
    await(() -> shadowOf(login).peekNextStartedActivity() != null || error.length() > 0);
  }

  /** Signs in from the app's start and returns the screen that the splash then opens. */
  public static Activity signIn(String email, String password) throws Exception {
    Activity login = next(launch(new Intent(Intent.ACTION_MAIN)));
    logIn(login, email, password);
    return next(launch(shadowOf(login).getNextStartedActivity()));
  }

  /** Runs the main looper until the condition gives a value that is neither null nor false. */
  public static <T> T await(Callable<T> condition) throws Exception {
    // 300 polls with 20 ms sleeps give roughly six seconds, plus idle time, before timing out.
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T value = condition.call();
      // A Boolean condition finishes on true; any other condition finishes on its first non-null
      // value, which is returned.
      if (value != null && !Boolean.FALSE.equals(value)) {
        return value;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("timed out");
  }
}
