/*
 * Immutable result of a my-courses refresh; MainActivity reloads its list only when success is
 * true.
 */
package com.veltaren.android.event;

public class MyCoursesUpdatedEvent {
  public final boolean success;
  public final boolean hasMoreCourses;
  public final int count;

  public MyCoursesUpdatedEvent(boolean success, boolean hasMoreCourses, int count) {
    this.success = success;
    this.hasMoreCourses = hasMoreCourses;
    this.count = count;
  }
}
