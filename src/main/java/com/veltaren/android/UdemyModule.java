/*
 * Dagger module behind UdemyApplication's graph. Only classes named in injects can be passed to
 * ObjectGraph.inject or get. Both API client interfaces are created from the same singleton
 * RestAdapter, so they share one endpoint and one request interceptor. The EventBus is a
 * singleton, so every injected class posts to and listens on the same bus.
 */
package com.veltaren.android;

import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.EnrollPaidCourseHelper;
import com.veltaren.android.job.GetCourse;
import com.veltaren.android.job.GetFraudUserJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.SetupVisitJob;
import com.veltaren.android.job.UpdateMyCourses;

import dagger.Module;
import dagger.Provides;
import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import unnamed.LoggedInUserTask;

/**
 * The object graph: the application, the API clients on the base-URL setting, the app's one event
 * bus.
 */
@Module(injects = {GetFraudUserJob.class, SetupVisitJob.class, UpdateMyCourses.class, GetCourse.class,
    EnrollPaidCourseHelper.class, LoggedInUserTask.class, LoginActivity.class, MainActivity.class,
    JobExecuter.class, CourseModel.class, EventBus.class})
public class UdemyModule {
  /**
   * The system property that points the app at its API server.
   */
  public static final String API_BASE_URL_SETTING = "veltaren.api.url";

  private final UdemyApplication application;

  public UdemyModule(UdemyApplication application) {
    this.application = application;
  }

  @Provides
  UdemyApplication provideApplication() {
    return application;
  }

  @Provides @Singleton
  EventBus provideEventBus() {
    return new EventBus();
  }

  @Provides @Singleton
  RestAdapter provideRestAdapter() {
    // The property is read once, when the singleton adapter is first built, with
    // Constants.UDEMY_PROD_URL as the fallback. Setting it later has no effect on this graph, so a
    // test must set it before any client is injected.
    return new RestAdapter.Builder()
        .setEndpoint(System.getProperty(API_BASE_URL_SETTING, Constants.UDEMY_PROD_URL))
        .setRequestInterceptor(new UdemyAPIRequestInterceptor())
        .build();
  }

  @Provides @Singleton
  UdemyAPI.UdemyAPIClient provideApiClient(RestAdapter restAdapter) {
    return restAdapter.create(UdemyAPI.UdemyAPIClient.class);
  }

  @Provides @Singleton
  UdemyAPI20.UdemyAPI20Client provideApi20Client(RestAdapter restAdapter) {
    return restAdapter.create(UdemyAPI20.UdemyAPI20Client.class);
  }
}
