/*
 * Article lecture whose content view passes its touches to a LandscapeTouchListener bound to this
 * fragment.
 */
package com.veltaren.android.lecture;

import android.view.View;

import unnamed.LandscapeTouchListener;

public class ArticleLectureFragment extends LectureFragment {
  @Override
  protected void bindContent(View content) {
    content.setOnTouchListener(new LandscapeTouchListener(this));
  }
}
