/*
 * Builds device parameters for the current user's id, adds the device token, saves that token to
 * the user-info preferences, and then sends the parameters under the given event name. Any
 * throwable is only logged, so a failed run ends without notice.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.AnalyticsHelper;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import org.json.JSONObject;

public class DeviceParamsRunnable
  implements Runnable
{
  final UdemyApplication application;
  final String deviceToken;
  final String eventName;

  public DeviceParamsRunnable(UdemyApplication application, String deviceToken, String eventName)
  {
    this.application = application;
    this.deviceToken = deviceToken;
    this.eventName = eventName;
  }

  public void run()
  {
    try
    {
      // The id is passed as a string only when both the current user and its id are non-null;
      // otherwise null is passed.
      JSONObject params = AnalyticsHelper.getDeviceParameters((UdemyApplication.getCurrentUser(this.application) != null) && (UdemyApplication.getCurrentUser(this.application).getId() != null) ? UdemyApplication.getCurrentUser(this.application).getId().toString() : null);
      params.put("deviceToken", this.deviceToken);
      SharedPreferences.Editor editor = this.application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE).edit();
      editor.putString(Constants.DEVICE_TOKEN_KEY, this.deviceToken);
      // The token is committed synchronously before sending, so it stays saved even if the send
      // below throws.
      editor.commit();
      UdemyApplication.sendDeviceParameters(this.application, this.eventName, params);
    }
    catch (Throwable t)
    {
      L.e(t);
    }
  }
}
