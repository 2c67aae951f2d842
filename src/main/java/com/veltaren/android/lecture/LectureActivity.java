/*
 * Saves the current orientation to the shared user preferences on every create, including a
 * recreate after rotation, before any fragment view is built. It then adds the fragment class
 * named in EXTRA_FRAGMENT, passing all extras as its arguments.
 */
package com.veltaren.android.lecture;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.veltaren.android.helper.Constants;

/**
 * Shows the lecture fragment that its Intent names, and stores the current orientation.
 */
public class LectureActivity extends Activity {
  public static final String EXTRA_FRAGMENT = "fragment";
  public static final String EXTRA_TITLE = "title";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSharedPreferences(Constants.USER_INFO_PREF_STR, MODE_PRIVATE).edit()
        .putInt(Constants.LECTURE_ORIENTATION, getResources().getConfiguration().orientation).commit();
    // After a recreate the fragment manager restores the fragment itself, so adding it again would
    // put a second copy on screen.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction().add(android.R.id.content,
          Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), getIntent().getExtras())).commit();
    }
  }
}
