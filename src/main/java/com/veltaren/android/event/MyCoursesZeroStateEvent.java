package com.veltaren.android.event;

/**
 * Posted when the user has neither enrolled nor archived courses.
 */
public class MyCoursesZeroStateEvent {
}
