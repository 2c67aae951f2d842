/*
 * Signed-in user as the API returns it, with a boxed id.
 */
package com.veltaren.android.dao.model;

public class User {
  private Long id;
  private String title;

  public Long getId() { return id; }
  public String getTitle() { return title; }
}
