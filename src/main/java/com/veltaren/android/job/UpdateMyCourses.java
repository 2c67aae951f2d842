/*
 * Refreshes the user's enrolled and archived course lists from the API into the local course
 * store. onSafeRun fetches the first page of 50 from each list, assigns sort orders and saves the
 * courses. When the reported counts exceed what arrived, it hands the remaining pages to
 * CoursePageLoader tasks on a thread pool. Those tasks add their courses to the shared
 * accumulatedCourses list under its lock, save them and post progress events. After the first
 * save, a separate thread queues GetCourse jobs for course ids kept in preferences.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.MyCoursesRequest20;
import com.veltaren.android.event.MyCoursesUpdatedEvent;
import com.veltaren.android.event.MyCoursesZeroStateEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import unnamed.SaveAllCoursesBlock;
import unnamed.SaveFetchedCoursesBlock;
import unnamed.SavePageCoursesBlock;

public class UpdateMyCourses extends LifecycleBoundJob {
  @Inject transient UdemyAPI.UdemyAPIClient apiClient;
  @Inject transient UdemyAPI20.UdemyAPI20Client api20Client;
  @Inject transient UdemyApplication application;
  @Inject transient EventBus eventBus;
  @Inject transient JobExecuter jobExecuter;
  @Inject public transient CourseModel courseModel;

  /**
   * Mirrors the priority passed to the superclass: SYNC for sync jobs, USER_FACING otherwise.
   */
  private final Priority priority;
  /**
   * When true, the fetch runs even if the timeout for KEY_PREFIX has not been reached.
   */
  private transient boolean forceRefresh = false;
  /**
   * Shared with the page loader threads. The loaders touch it only inside a block synchronized on
   * it, and the first batch is added before any loader is submitted.
   */
  private transient List<Course> accumulatedCourses = new ArrayList<>();

  public static final String KEY_PREFIX = "timeout_mycourses";

  public UpdateMyCourses() {
    this(false);
  }

  public UpdateMyCourses(boolean sync) {
    super(sync, "c", sync ? Priority.SYNC : Priority.USER_FACING);
    priority = sync ? Priority.SYNC : Priority.USER_FACING;
  }

  public UpdateMyCourses(boolean sync, int delayInMillis) {
    super(sync, "c", sync ? Priority.SYNC : Priority.USER_FACING, delayInMillis);
    priority = sync ? Priority.SYNC : Priority.USER_FACING;
  }

  public UpdateMyCourses(boolean forceRefresh, boolean sync) {
    // Delegates to the sync constructor, then sets the flag so the job skips the timeout check.
    this(sync);
    this.forceRefresh = forceRefresh;
  }

  public UpdateMyCourses(int delayInMillis) {
    this(false, delayInMillis);
  }

  @Override
  public void onAdded() { }

  @Override
  protected void onSafeRun() {
    boolean hasMoreCourses = false;
    int totalCount = -1;
    try {
      long timeStart = System.nanoTime();
      // With no bearer token the job returns before sending any request, and it posts no event.
      if (StringUtils.isBlank(UdemyAPIConstants.bearerToken)) {
        return;
      }

      if (Utils.isJobTimeoutReached(KEY_PREFIX, 1) || forceRefresh) {
        MyCoursesRequest20 myCoursesRequest = api20Client.getMyCourses(1, 50);
        MyCoursesRequest20 myArchivedCoursesRequest = api20Client.getMyArchivedCourses(1, 50);

        // Counts are capped at 300 active and 100 archived. For example, 420 active and 30
        // archived give size 300, archivedSize 30 and totalSize 330.
        int size = myCoursesRequest.getCount() > 300 ?  300 : myCoursesRequest.getCount();
        int archivedSize = myArchivedCoursesRequest.getCount() > 100 ?  100 : myArchivedCoursesRequest.getCount();
        int totalSize = size + archivedSize;
        L.d("totalSize: " + totalSize);


        List<Course> courses = myCoursesRequest.getResults();
        int archivedStart = courses.size();
        // Appends to the list returned for the active page, so archivedStart marks where the
        // archived courses begin.
        courses.addAll(myArchivedCoursesRequest.getResults());

        // Active courses take sort orders from 0 and archived courses from 300, after every order
        // that the active pages can use, so later pages reuse none of them.
        int order = 0;
        for (Course c : courses) {
          c.setSortOrder(order < archivedStart ? order : 300 + order - archivedStart);
          order++;
        }

        totalCount = courses.size();

        // The zero-state event is sent only when both capped counts are 0, and no updated event
        // follows it.
        if (size == 0 && archivedSize == 0) {
          eventBus.post(new MyCoursesZeroStateEvent());
          return;
        }

        long endTime = System.nanoTime();
        L.d("PERF api call took %.4f ms", (endTime - timeStart) / 1000000.0);

        // Continuing the example, 50 active plus 30 archived makes 80 courses, fewer than 330.
        // This first batch is saved and accumulated, and loopMyCourses loads the rest.
        if (totalSize > courses.size()) {
          runSyncDbBlock(new SaveAllCoursesBlock(this, courses));
          accumulatedCourses.addAll(courses);
          hasMoreCourses = true;

          // load the remaining pages in the background
          loopMyCourses(size, archivedSize, totalSize);
        } else {
          runSyncDbBlock(new SaveFetchedCoursesBlock(this, courses));
        }

        timeStart = endTime;
        endTime = System.nanoTime();
        L.d("PERF writing to disk took %.4f ms", (endTime - timeStart) / 1000000.0);

        // hasMoreCourses tells listeners that further pages may still arrive through the loaders'
        // own events.
        eventBus.post(new MyCoursesUpdatedEvent(true, hasMoreCourses, totalCount));
        new Thread(new OfflineCoursesSyncTask()).start();
      }

    } catch (Throwable t) {
      L.e(t);
      // A failure event is posted unless isNotAuth405Exception reports true for the throwable.
      if (!isNotAuth405Exception(t)) {
        eventBus.post(new MyCoursesUpdatedEvent(false, hasMoreCourses, totalCount));
      }
    }
  }

  /**
   * Submits active pages 2 to 6 and archived page 2 only, to a pool of 4 threads, and returns
   * without waiting; the pool's threads end once its pages are loaded. With size 300, pageIndex
   * steps 50 to 250, giving pages 2 to 6.
   */
  public void loopMyCourses(long size, long archivedSize, int totalSize) {
    ExecutorService executor = Executors.newFixedThreadPool(4);

    int pageIndex = 50;
    int i = 2;
    // Both loops also stop at their page limit constants. With size 120, pageIndex takes the
    // values 50 and 100, so pages 2 and 3 are queued.
    while (pageIndex < size && i <= Constants.MY_COURSES_PAGE_LIMIT) {
      executor.submit(new CoursePageLoader(i, false, totalSize));
      pageIndex += 50;
      i = i + 1;
    }

    pageIndex = 50;
    int j = 2;
    while (pageIndex < archivedSize && j <= Constants.MY_ARCHIVED_COURSES_PAGE_LIMIT) {
      executor.submit(new CoursePageLoader(j, true, totalSize));
      pageIndex += 50;
      j = j + 1;
    }
    // Shutdown lets the queued pages finish while refusing new tasks.
    executor.shutdown();
  }

  @Override
  protected void onCancel() {
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    return !isNotAuth405Exception(throwable);
  }

  public class CoursePageLoader implements Runnable {
    int page;
    boolean archived = false;
    int totalCount = 0;

    private CoursePageLoader(int page, boolean isArchived, int totalCount) {
      this.page = page;
      this.archived = isArchived;
      this.totalCount = totalCount;
    }

    @Override
    public void run() {
      try {
        MyCoursesRequest20 coursesRequest = null;
        if (archived) {
          // archived course
          coursesRequest = api20Client.getMyArchivedCourses(page, 50);
        } else {
          coursesRequest = api20Client.getMyCourses(page, 50);
        }

        List<Course> courses = coursesRequest.getResults();
        // The page's first sort position, e.g. active page 3 starts at 100 and archived page 2 at 350.
        int basePosition = ((page - 1) * 50) + (archived ? 300 : 0);
        for (Course c : courses) {
          c.setSortOrder(basePosition);
          basePosition++;
        }

        if (courses != null) {
          // Adding, saving and posting happen under one lock, so concurrent pages do not
          // interleave in the list. Each event reports the running total, which includes the first
          // batch, with hasMore set to false.
          synchronized (accumulatedCourses) {
            accumulatedCourses.addAll(courses);
            UdemyBaseJob.runSyncDbBlock(new SavePageCoursesBlock(this, courses));
            eventBus.post(new MyCoursesUpdatedEvent(true, false, accumulatedCourses.size()));
          }
        }

      } catch (Throwable t) {
        L.e(t);
      }

    }
  }

  class OfflineCoursesSyncTask implements Runnable {
    private OfflineCoursesSyncTask() {
    }

    @Override
    public void run() {
      SharedPreferences prefs = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
      try {
        // Drains the stored set: each id is queued as a GetCourse job and removed from the set as
        // the loop goes.
        if (prefs.contains(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS)) {
          Set<String> courseIds = prefs.getStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, null);
          if (courseIds != null && courseIds.size() > 0) {
            Iterator<String> iterator = courseIds.iterator();
            while (iterator.hasNext()) {
              String courseIdStr = iterator.next();
              jobExecuter.addJob(new GetCourse(Long.valueOf(courseIdStr)));
              iterator.remove();
            }
            // Stores whatever ids remain, or drops the key once the set is empty.
            if (courseIds.size() > 0) {
              prefs.edit().putStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, courseIds).commit();
            } else {
              prefs.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
            }
          } else {
            prefs.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
          }
        }
      } catch (Throwable t) {
        L.e(t);
        // On any error, such as an id that Long.valueOf cannot parse, the whole key is dropped, so
        // the remaining ids are not tried again.
        prefs.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
      }
    }
  }
}
