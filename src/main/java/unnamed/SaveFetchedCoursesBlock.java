package unnamed;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * Replaces the stored my courses with all the fetched courses.
 */
public class SaveFetchedCoursesBlock
  implements Runnable
{
  final UpdateMyCourses job;
  final List<Course> courses;

  public SaveFetchedCoursesBlock(UpdateMyCourses paramUpdateMyCourses, List<Course> paramList)
  {
    this.job = paramUpdateMyCourses;
    this.courses = paramList;
  }

  public void run()
  {
    this.job.courseModel.replaceMyCourses(this.courses);
  }
}
