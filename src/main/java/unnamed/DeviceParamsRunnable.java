package unnamed;

import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.AnalyticsHelper;
import com.veltaren.android.helper.L;

import org.json.JSONObject;

public class DeviceParamsRunnable
  implements Runnable
{
  final UdemyApplication application;
  final String deviceToken;
  final String eventName;

  public DeviceParamsRunnable(UdemyApplication paramUdemyApplication, String paramString1, String paramString2)
  {
    this.application = paramUdemyApplication;
    this.deviceToken = paramString1;
    this.eventName = paramString2;
  }

  public void run()
  {
    // Any throwable, including runtime errors, is only logged, never rethrown.
    try
    {
      // A missing user or user id sends null as the id.
      JSONObject localJSONObject = AnalyticsHelper.getDeviceParameters((UdemyApplication.getCurrentUser(this.application) != null) && (UdemyApplication.getCurrentUser(this.application).getId() != null) ? UdemyApplication.getCurrentUser(this.application).getId().toString() : null);
      localJSONObject.put("deviceToken", this.deviceToken);
      // The token is committed synchronously before sending, so it stays stored even if the send
      // throws.
      SharedPreferences.Editor localEditor = this.application.getSharedPreferences("UserInfo", 0).edit();
      localEditor.putString("com.veltaren.android.sa.googleAnalyticsTrain.device_token", this.deviceToken);
      localEditor.commit();
      UdemyApplication.sendDeviceParameters(this.application, this.eventName, localJSONObject);
      return;
    }
    catch (Throwable localThrowable)
    {
      L.e(localThrowable);
    }
  }
}
