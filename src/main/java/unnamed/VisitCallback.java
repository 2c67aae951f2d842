package unnamed;

import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.Visit;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.SetupVisitJob;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisitCallback
  implements Callback
{
  final SetupVisitJob job;

  public VisitCallback(SetupVisitJob paramSetupVisitJob)
  {
    this.job = paramSetupVisitJob;
  }

  /**
   * Failures are only logged; the stored tokens keep their previous values.
   */
  public void failure(RetrofitError paramRetrofitError)
  {
    L.e(paramRetrofitError);
  }

  public void handleVisit(Visit paramVisit, Response paramResponse)
  {
    // A null visit or blank hash changes nothing. Otherwise the visit token is set and persisted,
    // and the refresh timer is updated.
    if ((paramVisit != null) && (StringUtils.isNotBlank(paramVisit.getHash())))
    {
      UdemyAPIRequestInterceptor.visitToken = paramVisit.getHash();
      this.job.application.addToSharedPref("com.veltaren.android.sa.googleAnalyticsTrain.visit", UdemyAPIRequestInterceptor.visitToken);
      SetupVisitJob.updateVisitRefreshTimer(this.job.application);
      // Visitor and country are each optional and saved only when their id is non-blank.
      if ((paramVisit.getVisitor() != null) && (StringUtils.isNotBlank(paramVisit.getVisitor().getHash())))
      {
        UdemyAPIRequestInterceptor.visitorToken = paramVisit.getVisitor().getHash();
        this.job.application.addToSharedPref("com.veltaren.android.sa.googleAnalyticsTrain.visitor", UdemyAPIRequestInterceptor.visitorToken);
      }
      if ((paramVisit.getCountry() != null) && (StringUtils.isNotBlank(paramVisit.getCountry().getId())))
        this.job.application.addToSharedPref("com.veltaren.android.sa.googleAnalyticsTrain.country", paramVisit.getCountry().getId());
    }
  }

  /**
   * The response body is cast to Visit.
   */
  public void success(Object paramObject, Response paramResponse)
  {
    handleVisit((Visit)paramObject, paramResponse);
  }
}
