/*
 * Retrofit interface for the 1.1 endpoints. Methods with a return type block the calling thread
 * and throw RetrofitError on an HTTP or network failure, which is why callers run them off the
 * main thread. getVisitHash instead returns at once and hands the parsed Visit, or the error, to
 * its Callback. @Path arguments fill the URL placeholders, and @FormUrlEncoded methods send their
 * @Field values as a form body.
 */
package com.veltaren.android.client;

import com.google.gson.JsonObject;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.dao.model.Visit;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The 1.1 API.
 */
public class UdemyAPI {
  public interface UdemyAPIClient {
    @FormUrlEncoded
    @POST("/api-1.1/auth/login")
    JsonObject login(@Field("email") String email, @Field("password") String password);

    @GET("/api-1.1/users/me")
    User getLoggedInUser();

    @GET("/api-1.1/users/{userId}/fraud")
    User checkFraudUser(@Path("userId") Long userId);

    @GET("/api-1.1/courses/{courseId}")
    Course getCourse(@Path("courseId") long courseId);

    @FormUrlEncoded
    @POST("/api-1.1/courses/{courseId}/enroll")
    Course enrollPaidCourse(@Path("courseId") long courseId, @Field("purchase") String purchaseJson,
        @Field("discount_id") long discountId, @Field("coupon_code") String couponCode,
        @Field("payment_type") String paymentType, @Field("price") Float price,
        @Field("price_code") String priceCode, @Field("country_code") String countryCode,
        @Field("price_info") String priceInfo);

    @GET("/api-1.1/visits/me")
    void getVisitHash(@Query("utm_id") String utmId, @Query("utm_source") String utmSource,
        @Query("utm_term") String utmTerm, @Query("utm_medium") String utmMedium,
        @Query("utm_matchtype") String utmMatchType, @Query("utm_content") String utmContent,
        @Query("utm_name") String utmName, Callback<Visit> callback);
  }
}
