/*
 * Sends taps on a PDF lecture's content view to a PdfLandscapeClickListener that holds this
 * fragment.
 */
package com.veltaren.android.lecture;

import android.view.View;

import unnamed.PdfLandscapeClickListener;

public class PDFLectureFragment extends LectureFragment {
  @Override
  protected void bindContent(View content) {
    content.setOnClickListener(new PdfLandscapeClickListener(this));
  }
}
