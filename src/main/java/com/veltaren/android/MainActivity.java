/*
 * Shows the courses that CourseModel flags as mine at once, then queues UpdateMyCourses. It
 * redraws when the event bus reports a successful update, and shows the empty view on a zero-state
 * event. It registers on the bus before queueing the job, so no event from that job is missed, and
 * it unregisters in onDestroy so a destroyed screen gets no more events.
 */
package com.veltaren.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.MyCoursesUpdatedEvent;
import com.veltaren.android.event.MyCoursesZeroStateEvent;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.UpdateMyCourses;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * My courses: the stored list, refreshed by UpdateMyCourses.
 */
public class MainActivity extends Activity {
  @Inject EventBus eventBus;
  @Inject JobExecuter jobExecuter;
  @Inject CourseModel courseModel;
  private ArrayAdapter<String> courses;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UdemyApplication.getObjectGraph().inject(this);
    setContentView(R.layout.activity_main);
    courses = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    ((ListView) findViewById(R.id.courses)).setAdapter(courses);
    eventBus.register(this);
    showCourses();
    jobExecuter.addJob(new UpdateMyCourses());
  }

  @Override
  protected void onDestroy() {
    eventBus.unregister(this);
    super.onDestroy();
  }

  /**
   * The bus calls onEventMainThread on the main thread, so the adapter can be changed here; a
   * failed update leaves the stored list on screen.
   */
  public void onEventMainThread(MyCoursesUpdatedEvent event) {
    if (event.success) {
      showCourses();
    }
  }

  public void onEventMainThread(MyCoursesZeroStateEvent event) {
    findViewById(R.id.empty).setVisibility(View.VISIBLE);
  }

  /**
   * Rebuilds the adapter from the database on every call, so titles appear in the stored sort
   * order and are never added twice.
   */
  private void showCourses() {
    courses.clear();
    for (Course course : courseModel.getMyCourses()) {
      courses.add(course.getTitle());
    }
  }
}
