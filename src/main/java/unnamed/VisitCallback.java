/*
 * Retrofit callback for the visit request of a setup job. On success, a visit with a non-blank
 * hash becomes the interceptor's static visit token, is saved to shared preferences and updates
 * the visit refresh timer. A visitor hash and a country id are each stored only when present and
 * non-blank. A failure is only logged, so the existing tokens stay in place.
 */
package unnamed;

import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.Visit;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.SetupVisitJob;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisitCallback
  implements Callback<Visit>
{
  final SetupVisitJob job;

  public VisitCallback(SetupVisitJob job)
  {
    this.job = job;
  }

  public void failure(RetrofitError error)
  {
    L.e(error);
  }

  public void handleVisit(Visit visit, Response response)
  {
    // A null visit or a blank hash makes the whole response be ignored, so the visitor and country
    // are not read either.
    if ((visit != null) && (StringUtils.isNotBlank(visit.getHash())))
    {
      UdemyAPIRequestInterceptor.visitToken = visit.getHash();
      this.job.application.addToSharedPref(Constants.VISIT_TOKEN_KEY, UdemyAPIRequestInterceptor.visitToken);
      SetupVisitJob.updateVisitRefreshTimer(this.job.application);
      if ((visit.getVisitor() != null) && (StringUtils.isNotBlank(visit.getVisitor().getHash())))
      {
        UdemyAPIRequestInterceptor.visitorToken = visit.getVisitor().getHash();
        this.job.application.addToSharedPref(Constants.VISITOR_TOKEN_KEY, UdemyAPIRequestInterceptor.visitorToken);
      }
      if ((visit.getCountry() != null) && (StringUtils.isNotBlank(visit.getCountry().getId())))
        this.job.application.addToSharedPref(Constants.USER_COUNTRY_KEY, visit.getCountry().getId());
    }
  }

  public void success(Visit visit, Response response)
  {
    handleVisit(visit, response);
  }
}
