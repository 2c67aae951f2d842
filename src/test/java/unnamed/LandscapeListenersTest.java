/*
 * Checks the landscape tap listeners of each lecture kind. In landscape, a tap shows the title bar
 * with the lecture title and, for videos, the media controls; for articles only a touch-up counts.
 * In portrait, a tap leaves the bar alone. Each case builds a LectureActivity that hosts one
 * fragment of the given class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;

import com.veltaren.android.AppTest;
import com.veltaren.android.R;
import com.veltaren.android.lecture.ArticleLectureFragment;
import com.veltaren.android.lecture.LectureActivity;
import com.veltaren.android.lecture.LectureFragment;
import com.veltaren.android.lecture.PDFLectureFragment;
import com.veltaren.android.lecture.VideoLectureFragment;
import com.veltaren.android.lecture.VideoMashupLectureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class LandscapeListenersTest extends AppTest {
  private LectureFragment open(Class<? extends LectureFragment> kind) {
    // The activity reads the fragment class name and the title from these extras.
    Intent intent = new Intent().putExtra(LectureActivity.EXTRA_FRAGMENT, kind.getName()).putExtra(LectureActivity.EXTRA_TITLE, "Lecture 1");
    LectureActivity activity = Robolectric.buildActivity(LectureActivity.class, intent).setup().get();
    // The fragment sits in the activity's content view, so it is found by that id.
    return (LectureFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
  }

  private static void tap(LectureFragment fragment, int action) {
    View content = fragment.getView().findViewById(R.id.lecture_content);
    // The article listener reacts to touch events and the others to clicks, so each kind gets the
    // input it listens for.
    if (fragment instanceof ArticleLectureFragment) {
      content.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    } else {
      content.performClick();
    }
  }

  /**
   * Null for kinds without a media controller, which skips the control check.
   */
  private static MediaController controller(LectureFragment fragment) {
    return fragment instanceof VideoLectureFragment ? ((VideoLectureFragment) fragment).controller
        : fragment instanceof VideoMashupLectureFragment ? ((VideoMashupLectureFragment) fragment).controller : null;
  }

  /**
   * The land qualifier runs this test in landscape orientation.
   */
  @Test
  @Config(qualifiers = "land")
  public void aTapInLandscapeShowsTheTitleAndTheVideoControls() {
    for (Class<? extends LectureFragment> kind : java.util.List.of(ArticleLectureFragment.class, PDFLectureFragment.class,
        VideoLectureFragment.class, VideoMashupLectureFragment.class)) {
      LectureFragment fragment = open(kind);
      // In landscape the bar starts hidden.
      assertEquals(kind.getName(), View.GONE, fragment.mLectureActionBarBg.getVisibility());
      tap(fragment, MotionEvent.ACTION_UP);
      assertEquals(kind.getName(), View.VISIBLE, fragment.mLectureActionBarBg.getVisibility());
      assertEquals("Lecture 1", ((TextView) fragment.getView().findViewById(R.id.lecture_title)).getText().toString());
      if (controller(fragment) != null) {
        // Hiding the controls first shows that the second tap is what brings them back.
        controller(fragment).hide();
        tap(fragment, MotionEvent.ACTION_UP);
        assertTrue(controller(fragment).isShowing());
      }
    }
  }

  @Test
  @Config(qualifiers = "land")
  public void onlyTheArticlesActionUpShowsTheTitle() {
    LectureFragment fragment = open(ArticleLectureFragment.class);
    tap(fragment, MotionEvent.ACTION_DOWN);
    // A touch-down leaves the bar hidden.
    assertEquals(View.GONE, fragment.mLectureActionBarBg.getVisibility());
  }

  @Test
  public void aTapInPortraitChangesNothing() {
    for (Class<? extends LectureFragment> kind : java.util.List.of(ArticleLectureFragment.class, PDFLectureFragment.class,
        VideoLectureFragment.class, VideoMashupLectureFragment.class)) {
      LectureFragment fragment = open(kind);
      // In portrait the bar starts visible; hiding it by hand lets the tap show whether it changes
      // anything.
      assertEquals(View.VISIBLE, fragment.mLectureActionBarBg.getVisibility());
      fragment.mLectureActionBarBg.setVisibility(View.GONE);
      tap(fragment, MotionEvent.ACTION_UP);
      assertEquals(kind.getName(), View.GONE, fragment.mLectureActionBarBg.getVisibility());
    }
  }
}
