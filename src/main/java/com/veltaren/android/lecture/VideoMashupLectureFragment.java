/*
 * Binds content the same way as the plain video lecture, except that taps go to a
 * VideoMashupLandscapeClickListener; the landscape test reads the public controller field.
 */
package com.veltaren.android.lecture;

import android.view.View;
import android.widget.MediaController;

import unnamed.VideoMashupLandscapeClickListener;

public class VideoMashupLectureFragment extends LectureFragment {
  public MediaController controller;

  @Override
  protected void bindContent(View content) {
    controller = videoController(content);
    content.setOnClickListener(new VideoMashupLandscapeClickListener(this));
  }
}
