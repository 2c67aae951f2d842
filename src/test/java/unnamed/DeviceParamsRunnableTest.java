/*
 * Checks that a push registration broadcast logs device parameters under the analytics tag, with
 * the signed-in user's id or an empty one. It also checks that the token is kept in preferences
 * for later, and that a failing package lookup logs and stores nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.veltaren.android.AppTest;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.AnalyticsHelper;
import com.veltaren.android.helper.Constants;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class DeviceParamsRunnableTest extends AppTest {
  private final UdemyApplication application = UdemyApplication.getInstance();

  private JSONObject registered(String token) throws Exception {
    application.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", token));
    // Takes the first message logged under the analytics tag.
    String logged = await(() -> ShadowLog.getLogsForTag("Apsalar").stream().map(log -> log.msg).findFirst().orElse(null));
    // The message is the code "7006", one space, then the JSON, so substring(5) skips those five
    // characters.
    assertTrue(logged, logged.startsWith("7006 "));
    return new JSONObject(logged.substring(5));
  }

  @Test
  public void aRegistrationSendsTheSignedInUsersDeviceParameters() throws Exception {
    // A user with only an id and a title is enough for the id to be sent.
    UdemyApplication.setCurrentUser(new Gson().fromJson("{\"id\":101,\"title\":\"Ana Ruiz\"}", User.class));
    JSONObject params = registered("push-token-1");
    assertEquals("101", params.getString("user_id"));
    assertEquals("push-token-1", params.getString("deviceToken"));
    assertEquals("Veltaren", params.getString("app_name"));
    assertEquals("com.veltaren.android", params.getString("appid"));
    assertEquals("1.0", params.getString("app_version"));
    assertEquals("Android OS", params.getString("system_name"));
    assertTrue(params.has("device") && params.has("mac") && params.has("ip_address"));
  }

  @Test
  public void withoutAUserTheIdIsEmptyAndTheTokenIsKeptForLater() throws Exception {
    // Before any registration no token is stored, so the parameters lack deviceToken.
    assertFalse(AnalyticsHelper.getDeviceParameters(null).has("deviceToken"));
    assertEquals("", registered("push-token-2").getString("user_id"));
    assertEquals("push-token-2", application.getStringFromSharedPref(Constants.DEVICE_TOKEN_KEY));
    // Once stored, the token is included even when there is no user.
    assertEquals("push-token-2", AnalyticsHelper.getDeviceParameters(null).getString("deviceToken"));
  }

  @Test
  public void aFailingLookupSendsNothing() {
    // Removing the app's own package makes the package lookup fail, so getDeviceParameters returns
    // null.
    shadowOf(application.getPackageManager()).removePackage(application.getPackageName());
    assertNull(AnalyticsHelper.getDeviceParameters(null));
    // The runnable must then log nothing and store no token.
    new DeviceParamsRunnable(application, "push-token-3", "7006").run();
    assertEquals(List.of(), ShadowLog.getLogsForTag("Apsalar"));
    assertNull(application.getStringFromSharedPref(Constants.DEVICE_TOKEN_KEY));
  }
}
