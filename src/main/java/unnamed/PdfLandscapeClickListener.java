package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.PDFLectureFragment;

public class PdfLandscapeClickListener
  implements View.OnClickListener
{
  final PDFLectureFragment fragment;

  public PdfLandscapeClickListener(PDFLectureFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    // Shows the title only in stored landscape orientation (portrait by default) while the bar
    // background is GONE.
    if ((this.fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) && (this.fragment.mLectureActionBarBg.getVisibility() == View.GONE))
      this.fragment.showLandscapeLectureTitle();
  }
}
