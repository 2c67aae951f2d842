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

  public SavePageCoursesBlock(UpdateMyCourses.CoursePageLoader paramCoursePageLoader, List<Course> paramList)
  {
    this.loader = paramCoursePageLoader;
    this.courses = paramList;
  }

  public void run()
  {
    UdemyApplication.getObjectGraph().get(CourseModel.class).saveMyCourses(this.courses);
  }
}
