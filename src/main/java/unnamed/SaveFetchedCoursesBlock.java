/*
 * Passes its job and list straight to SaveAllCoursesBlock and overrides nothing, so run behaves
 * identically.
 */
package unnamed;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * Replaces the stored my courses with all the fetched courses, as SaveAllCoursesBlock does.
 */
public class SaveFetchedCoursesBlock
  extends SaveAllCoursesBlock
{
  public SaveFetchedCoursesBlock(UpdateMyCourses job, List<Course> courses)
  {
    super(job, courses);
  }
}
