/*
 * Drives the app's real start path as a plain run and prints a transcript. The launcher Intent
 * goes to launch, each screen that comes back is printed by show, and next moves on from it. logIn
 * then fills and submits the form, and the Intent that the login screen started is launched the
 * same way. The two show overloads turn a screen into indented text lines.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veltaren.android.AppTest;
import com.veltaren.android.MainActivity;
import com.veltaren.android.R;

import org.junit.Test;

/**
 * The host's part, not a test: starts the stub API server, launches SplashActivity under
 * Robolectric as Android does, signs in through LoginActivity and prints what each screen shows.
 * Run with: mvn -q test -Dtest=StartApp [-Demail=... -Dpassword=...]
 */
public class StartApp extends AppTest {
  @Test
  public void start() throws Exception {
    Activity login = show(next(show(launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)))));
    String email = System.getProperty("email", "ana@example.com");
    // The button label is read from the layout, so the printed step matches what the screen says.
    System.out.println("  [types " + email + " and taps " + ((TextView) login.findViewById(R.id.login_button)).getText() + "]");
    logIn(login, email, System.getProperty("password", "ana-secret"));
    // A failed sign-in starts no activity, so the login screen is printed again with whatever the
    // failure left on it, and the run stops.
    if (shadowOf(login).peekNextStartedActivity() == null) {
      show(login);
      return;
    }
    Activity main = show(next(show(launch(shadowOf(login).getNextStartedActivity()))));
    // The splash can route to another screen, so only MainActivity is waited on, until either its
    // empty view is visible or its list has at least one row.
    if (main instanceof MainActivity) {
      ListView courses = main.findViewById(R.id.courses);
      await(() -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE || courses.getCount() > 0);
      Thread.sleep(1000);
      show(await(() -> main));
    }
  }

  private static Activity show(Activity activity) {
    System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
    show(activity.findViewById(android.R.id.content), "  ");
    return activity;
  }

  /**
   * Prints visible views depth first at one indent, and a hidden group hides its whole subtree.
   * ListView is tested before ViewGroup because it is one, and its rows come from the adapter
   * items' toString, not from child views. A TextView prints its text, else its hint in
   * parentheses, else nothing; an empty EditText with hint Email prints "[field] (Email)".
   */
  private static void show(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof ListView) {
      ListView list = (ListView) view;
      for (int i = 0; i < list.getCount(); i++) {
        System.out.println(indent + "- " + list.getItemAtPosition(i));
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        show(((ViewGroup) view).getChildAt(i), indent);
      }
    } else if (view instanceof TextView) {
      TextView text = (TextView) view;
      String shown = text.length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
      if (!shown.isEmpty()) {
        System.out.println(indent + (view instanceof EditText ? "[field] " : "") + shown);
      }
    }
  }
}
