/*
 * Click listener for a video lecture fragment that shows the landscape lecture title under the
 * stored-orientation and hidden-bar conditions, then shows the controller if one exists.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.VideoLectureFragment;

public class VideoLandscapeClickListener
  implements View.OnClickListener
{
  final VideoLectureFragment fragment;

  public VideoLandscapeClickListener(VideoLectureFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    // The title shows only in stored landscape orientation (portrait by default) with the bar
    // background GONE.
    if ((this.fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) && (this.fragment.mLectureActionBarBg.getVisibility() == View.GONE))
      this.fragment.showLandscapeLectureTitle();
    // The controller may be null, in which case show() is skipped; this step runs whether or not
    // the title was shown.
    if (this.fragment.controller != null)
      this.fragment.controller.show();
  }
}
