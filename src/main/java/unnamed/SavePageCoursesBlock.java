/*
 * Runnable for one fetched page. When run, it looks CourseModel up in the object graph and adds
 * the page's courses through saveMyCourses, rather than replacing the stored list as the full-list
 * blocks do.
 */
package unnamed;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * Adds one page of my courses that a page loader fetched.
 */
public class SavePageCoursesBlock
  implements Runnable
{
  final UpdateMyCourses.CoursePageLoader loader;
  final List<Course> courses;

  public SavePageCoursesBlock(UpdateMyCourses.CoursePageLoader loader, List<Course> courses)
  {
    this.loader = loader;
    this.courses = courses;
  }

  public void run()
  {
    UdemyApplication.getObjectGraph().get(CourseModel.class).saveMyCourses(this.courses);
  }
}
