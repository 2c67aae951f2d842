package unnamed;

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
    // Only ACTION_UP, with stored orientation 2 (landscape; default 1) and a GONE bar background,
    // shows the title.
    if ((event.getAction() == 1) && (this.fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, 1) == 2) && (this.fragment.mLectureActionBarBg.getVisibility() == 8))
      this.fragment.showLandscapeLectureTitle();
    // False leaves the touch unconsumed for the view.
    return false;
  }
}
