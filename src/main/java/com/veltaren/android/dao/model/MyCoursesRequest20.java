package com.veltaren.android.dao.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the my-courses API: the total count and this page's courses.
 */
public class MyCoursesRequest20 {
  private int count;
  /**
   * Starts as an empty list, so callers need no null check unless a deserializer sets it to null.
   */
  private List<Course> results = new ArrayList<>();

  public int getCount() { return count; }
  public List<Course> getResults() { return results; }
}
