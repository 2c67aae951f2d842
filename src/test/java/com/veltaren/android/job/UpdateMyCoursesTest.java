/*
 * Checks the my-courses sync. After sign-in, all pages are stored and listed in id order, and ids
 * flagged for offline download are fetched as courses the user does not own. A user with no
 * courses sees the empty view, and no token means no request. A 405 posts no event, and
 * loopMyCourses fetches the remaining pages of both lists.
 */
package com.veltaren.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.veltaren.android.AppTest;
import com.veltaren.android.R;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.MyCoursesUpdatedEvent;
import com.veltaren.android.helper.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.LongStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UpdateMyCoursesTest extends AppTest {
  /**
   * Synchronized because events are posted from job threads.
   */
  private final List<MyCoursesUpdatedEvent> events = Collections.synchronizedList(new ArrayList<>());

  public void onEvent(MyCoursesUpdatedEvent event) {
    events.add(event);
  }

  /**
   * Builds the job with its dependencies so a test can run it directly.
   */
  private UpdateMyCourses injectedJob() {
    UpdateMyCourses job = new UpdateMyCourses();
    UdemyApplication.getObjectGraph().inject(job);
    return job;
  }

  @Test
  public void storesAndListsAllPagesInSortOrderAndFetchesOfflineCourses() throws Exception {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    // Seeds course 70 as a leftover offline-ready id, which the sync must fetch and then clear.
    prefs.edit().putStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, Collections.singleton("70")).commit();
    Activity main = signIn("ana@example.com", "ana-secret");
    ListView list = main.findViewById(R.id.courses);
    // 68 courses at a page size of 50 take two pages, 50 and then 18.
    await(() -> list.getCount() == 68);

    CourseModel courseModel = UdemyApplication.getObjectGraph().get(CourseModel.class);
    List<Course> stored = courseModel.getMyCourses();
    List<Long> ids = new ArrayList<>();
    for (int i = 0; i < stored.size(); i++) {
      ids.add(stored.get(i).getId());
      // The stored order and the list order must match row for row.
      assertEquals(stored.get(i).getTitle(), list.getItemAtPosition(i));
    }
    // The stored ids come back sorted from 1 to 68.
    assertEquals(LongStream.rangeClosed(1, 68).boxed().toList(), ids);
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("subscribed-courses?page=2&page_size=50")));

    // Course 70 ends up stored but not marked as mine, and its id set is removed.
    await(() -> courseModel.load(70) != null);
    assertFalse(courseModel.load(70).isMyCourse());
    assertFalse(prefs.contains(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS));
  }

  @Test
  public void aUserWithoutCoursesGetsTheEmptyState() throws Exception {
    Activity main = signIn("cleo@example.com", "cleo-secret");
    await(() -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    assertEquals(0, ((ListView) main.findViewById(R.id.courses)).getCount());
  }

  @Test
  public void withoutATokenNothingIsFetchedAndA405PostsNoFailure() throws Exception {
    UdemyApplication.getObjectGraph().get(EventBus.class).register(this);
    try {
      // Without a token the job sends no page request at all.
      List<String> before = pagesRequested();
      injectedJob().onSafeRun();
      assertEquals(before, pagesRequested());

      // A fresh token per test lets pagesRequested ignore requests made by other tests.
      UdemyAPIConstants.bearerToken = "no-token-1";
      injectedJob().onSafeRun();
      // Page 1 is requested and refused with a 405, which posts no MyCoursesUpdatedEvent.
      assertEquals(List.of("subscribed 1"), pagesRequested());
      assertTrue(events.isEmpty());
    } finally {
      UdemyApplication.getObjectGraph().get(EventBus.class).unregister(this);
    }
  }

  @Test
  public void loadsActivePagesTwoToSixAndArchivedPageTwoOnly() throws Exception {
    UdemyAPIConstants.bearerToken = "no-token-2";
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    injectedJob().loopMyCourses(1000, 1000, 1000);
    await(() -> pagesRequested().size() == 6);
    // The extra sleep gives any further page request time to arrive before the exact list is
    // checked.
    Thread.sleep(200);
    assertEquals(List.of("archived 2", "subscribed 2", "subscribed 3", "subscribed 4", "subscribed 5", "subscribed 6"),
        pagesRequested());
    // The loaders' pool lets its threads end.
    await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t) && t.getName().startsWith("pool-")));
  }

  /** The my-courses pages asked for with this test's token, or with none, sorted. */
  private List<String> pagesRequested() {
    List<String> pages = new ArrayList<>();
    for (String request : server.requests) {
      String token = UdemyAPIConstants.bearerToken;
      // With no token, only requests without an auth header count; otherwise only those with this
      // token's bearer header count.
      if (request.contains("-courses?page=") && (token == null ? !request.contains(" auth: ") : request.contains(" auth: Bearer " + token))) {
        // For example, a request for /me/subscribed-courses?page=3&page_size=50 becomes
        // "subscribed 3".
        pages.add(request.replaceAll(".*/me/(\\w+)-courses\\?page=(\\d+).*", "$1 $2"));
      }
    }
    Collections.sort(pages);
    return pages;
  }
}
