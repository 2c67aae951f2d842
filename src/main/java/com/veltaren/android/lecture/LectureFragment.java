/*
 * Base lecture screen. onCreateView inflates the shared layout, sets the title from the
 * EXTRA_TITLE argument, and hides the title bar when the stored orientation is landscape. It then
 * lets the subclass fill the content view through bindContent. The orientation is the one
 * LectureActivity saved during its own onCreate, which runs before this view is created.
 */
package com.veltaren.android.lecture;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.veltaren.android.R;
import com.veltaren.android.helper.Constants;

/**
 * A lecture: its title bar, hidden in landscape, over its content.
 */
public abstract class LectureFragment extends Fragment {
  public View mLectureActionBarBg;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lecture, container, false);
    mLectureActionBarBg = view.findViewById(R.id.lecture_action_bar_bg);
    ((TextView) view.findViewById(R.id.lecture_title)).setText(getArguments().getString(LectureActivity.EXTRA_TITLE));
    // If no orientation is stored, portrait is assumed and the bar stays visible.
    if (getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
      mLectureActionBarBg.setVisibility(View.GONE);
    }
    bindContent(view.findViewById(R.id.lecture_content));
    return view;
  }

  public SharedPreferences getUserSharedPreferences() {
    return getActivity().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
  }

  /**
   * mLectureActionBarBg is set only in onCreateView, so calling this earlier throws.
   */
  public void showLandscapeLectureTitle() {
    mLectureActionBarBg.setVisibility(View.VISIBLE);
  }

  protected abstract void bindContent(View content);

  /**
   * Puts a video player into the content view and returns its media controls.
   */
  protected MediaController videoController(View content) {
    // content must be a ViewGroup, or the cast below throws. The controller is tied to the new
    // VideoView and anchored to content; the caller must still give the video a source.
    VideoView video = new VideoView(getActivity());
    ((ViewGroup) content).addView(video);
    MediaController controller = new MediaController(getActivity());
    controller.setMediaPlayer(video);
    controller.setAnchorView(content);
    return controller;
  }
}
