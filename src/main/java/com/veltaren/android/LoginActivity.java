/*
 * Reads both fields on click and calls the blocking login API on a new thread, since a network
 * call may not run on the main thread. The outcome is applied back on the UI thread. On success
 * the token and email go to shared preferences and the splash starts again, and finishing this
 * screen keeps it off the back stack.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

/**
 * Signs in with email and password, stores the token, and hands back to the splash.
 */
public class LoginActivity extends Activity {
  @Inject UdemyAPI.UdemyAPIClient apiClient;
  @Inject UdemyApplication application;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UdemyApplication.getObjectGraph().inject(this);
    setContentView(R.layout.activity_login);
    findViewById(R.id.login_button).setOnClickListener(v -> login(
        ((EditText) findViewById(R.id.email)).getText().toString(),
        ((EditText) findViewById(R.id.password)).getText().toString()));
  }

  private void login(String email, String password) {
    new Thread(() -> {
      try {
        // If the body has no token member, get returns null and the call throws, so this case
        // reaches the catch just as a network error does.
        String token = apiClient.login(email, password).get("token").getAsString();
        runOnUiThread(() -> {
          application.addToSharedPref(Constants.BEARER_TOKEN, token);
          application.addToSharedPref(Constants.UDEMY_LOGGED_USER_EMAIL, email);
          startActivity(new Intent(this, SplashActivity.class));
          finish();
        });
      } catch (Throwable t) {
        L.e(t);
        // Any failure, including a RetrofitError, shows its message in the login_error view, and
        // the form stays usable for another try.
        runOnUiThread(() -> ((TextView) findViewById(R.id.login_error)).setText(t.getMessage()));
      }
    }).start();
  }
}
