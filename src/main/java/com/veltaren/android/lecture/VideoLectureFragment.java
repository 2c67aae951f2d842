/*
 * Keeps the content's MediaController in a public field, then sends taps on the content to a
 * VideoLandscapeClickListener that holds this fragment.
 */
package com.veltaren.android.lecture;

import android.view.View;
import android.widget.MediaController;

import unnamed.VideoLandscapeClickListener;

public class VideoLectureFragment extends LectureFragment {
  public MediaController controller;

  @Override
  protected void bindContent(View content) {
    controller = videoController(content);
    content.setOnClickListener(new VideoLandscapeClickListener(this));
  }
}
