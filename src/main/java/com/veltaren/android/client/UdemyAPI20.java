/*
 * Retrofit interface for the paged 2.0 course lists. Both calls take a page number and page size
 * and return that page with the total count.
 */
package com.veltaren.android.client;

import com.veltaren.android.dao.model.MyCoursesRequest20;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The 2.0 API.
 */
public class UdemyAPI20 {
  public interface UdemyAPI20Client {
    @GET("/api-2.0/users/me/subscribed-courses")
    MyCoursesRequest20 getMyCourses(@Query("page") int page, @Query("page_size") int pageSize);

    @GET("/api-2.0/users/me/archived-courses")
    MyCoursesRequest20 getMyArchivedCourses(@Query("page") int page, @Query("page_size") int pageSize);
  }
}
