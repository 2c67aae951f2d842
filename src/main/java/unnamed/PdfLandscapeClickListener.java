package unnamed;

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
    // Shows the title only in stored landscape orientation (2; default 1) while the bar background
    // is GONE (8).
    if ((this.fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, 1) == 2) && (this.fragment.mLectureActionBarBg.getVisibility() == 8))
      this.fragment.showLandscapeLectureTitle();
  }
}
