package unnamed;

import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.VideoMashupLectureFragment;

public class VideoMashupLandscapeClickListener
  implements View.OnClickListener
{
  final VideoMashupLectureFragment fragment;

  public VideoMashupLandscapeClickListener(VideoMashupLectureFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    // The title appears only when stored orientation is 2 (landscape; default 1) and the bar
    // background is GONE.
    if ((this.fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, 1) == 2) && (this.fragment.mLectureActionBarBg.getVisibility() == 8))
      this.fragment.showLandscapeLectureTitle();
    // Every click also shows the controller when one is set.
    if (this.fragment.controller != null)
      this.fragment.controller.show();
  }
}
