/*
 * Runnable that keeps a job and a course list and, when run, has the job's courseModel replace the
 * stored my courses with that list.
 */
package unnamed;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * Replaces the stored my courses with the given ones.
 */
public class SaveAllCoursesBlock
  implements Runnable
{
  final UpdateMyCourses job;
  final List<Course> courses;

  public SaveAllCoursesBlock(UpdateMyCourses job, List<Course> courses)
  {
    this.job = job;
    this.courses = courses;
  }

  public void run()
  {
    this.job.courseModel.replaceMyCourses(this.courses);
  }
}
