/*
 * On finger lift, this touch listener for an article lecture fragment shows the landscape lecture
 * title, but only when the stored orientation is landscape and the bar background is hidden.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.ArticleLectureFragment;

public class LandscapeTouchListener
  implements View.OnTouchListener
{
  final ArticleLectureFragment fragment;

  public LandscapeTouchListener(ArticleLectureFragment fragment)
  {
    this.fragment = fragment;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    // Only ACTION_UP, with stored landscape orientation (portrait by default) and a GONE bar
    // background, shows the title.
    if ((event.getAction() == MotionEvent.ACTION_UP) && (this.fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) && (this.fragment.mLectureActionBarBg.getVisibility() == View.GONE))
      this.fragment.showLandscapeLectureTitle();
    // Returning false leaves the touch unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
