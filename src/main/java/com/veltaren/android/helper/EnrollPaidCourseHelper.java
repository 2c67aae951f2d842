/*
 * Enrolls the user in a paid course after a store purchase. It sends the purchase and the course's
 * local price to the API, saves the returned course as one of the user's courses, and only then
 * consumes the order through PaymentController. A CourseEnrollCompleteEvent with the outcome is
 * posted in every case.
 */
package com.veltaren.android.helper;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.controller.PaymentController;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.CourseEnrollCompleteEvent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for the PaymentController.
 */
public class EnrollPaidCourseHelper {
  @Inject UdemyAPI.UdemyAPIClient apiClient;
  @Inject PaymentController paymentController;
  @Inject EventBus eventBus;
  @Inject CourseModel courseModel;
  @Inject UdemyApplication application;

  public EnrollPaidCourseHelper() {
    // Fills the @Inject fields from the application's object graph; they are null until this runs.
    UdemyApplication.getObjectGraph().inject(this);
  }

  public void enrollToCourse(String orderId, String purchaseJson, long courseId, long discountId, String couponCode, String paymentType, String priceInfo) {
    String errorMessage = "";
    boolean success = false;
    try {
      Course course = courseModel.load(courseId);
      String countryCode = application.getStringFromSharedPref(Constants.USER_COUNTRY_KEY);
      if (StringUtils.isBlank(countryCode)) {
        // With no stored country the API receives "US", and with no local currency code the price
        // is sent as "USD".
        countryCode = "US";
      }

      String priceCode = StringUtils.isNotBlank(course.getLocalPriceCurrencyCode()) ? course.getLocalPriceCurrencyCode() : "USD";
      Float price = 0.0F;
      if (course.getLocalPriceAmountMicros() != null) {
        // Micros are millionths of the currency unit, so 19990000 becomes 19.99; with no stored
        // amount the price sent is 0.
        price = course.getLocalPriceAmountMicros() / 1000000.0f;
      }

      Course updatedCourse = apiClient.enrollPaidCourse(courseId, purchaseJson, discountId, couponCode, paymentType, price, priceCode, countryCode, priceInfo);
      updatedCourse.setIsMyCourse(true);

      courseModel.saveMyCourse(updatedCourse);
      success = true;
      if (updatedCourse != null) {
        paymentController.consume(orderId, purchaseJson);
      }
    } catch (Throwable t) {
      L.e(t);
      success = false;
      errorMessage = t.getMessage();
    } finally {
      // Posted in finally, so listeners always hear back. Success is true only if both saving and
      // consuming finished; otherwise the throwable's message is sent with it.
      eventBus.post(new CourseEnrollCompleteEvent(courseId, success, errorMessage));
    }
  }
}
