/*
 * Needs network and runs at SYNC priority. The injected fields are transient, so they are not kept
 * with a stored job; JobExecuter's injector fills them again before the job runs. Any error except
 * a 405 makes the queue run the job again.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.dao.CourseModel;

import javax.inject.Inject;

/**
 * Fetches one course and stores it.
 */
public class GetCourse extends UdemyBaseJob {
  @Inject transient UdemyAPI.UdemyAPIClient apiClient;
  @Inject transient CourseModel courseModel;

  private Long courseId;

  public GetCourse(Long courseId) {
    super(true, Priority.SYNC);
    this.courseId = courseId;
  }

  @Override
  public void onAdded() { }

  @Override
  public void onRun() {
    courseModel.saveCourse(apiClient.getCourse(courseId));
  }

  @Override
  protected void onCancel() { }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    return !isNotAuth405Exception(throwable);
  }
}
