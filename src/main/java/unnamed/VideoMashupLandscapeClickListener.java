package unnamed;

import android.content.res.Configuration;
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
    // The title appears only when stored orientation is landscape (portrait by default) and the
    // bar background is GONE.
    if ((this.fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) && (this.fragment.mLectureActionBarBg.getVisibility() == View.GONE))
      this.fragment.showLandscapeLectureTitle();
    // Every click also shows the controller when one is set.
    if (this.fragment.controller != null)
      this.fragment.controller.show();
  }
}
